// Stand-in for lifecycle-viewmodel's AndroidViewModel (Android-only, so not in the served
// lifecycle-viewmodel-desktop jar): the served ViewModel holding the Application.
package androidx.lifecycle;

public class AndroidViewModel extends ViewModel {
    private final android.app.Application application;

    public AndroidViewModel(android.app.Application application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    public <T extends android.app.Application> T getApplication() {
        return (T) application;
    }
}
