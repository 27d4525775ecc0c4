// Stand-in for lifecycle-viewmodel's ViewModelProvider.Factory (AAR-only).
package androidx.lifecycle;

public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
