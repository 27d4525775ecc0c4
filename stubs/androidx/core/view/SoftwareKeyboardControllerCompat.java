// Stand-in for androidx.core's SoftwareKeyboardControllerCompat: it only keeps its view.
package androidx.core.view;

public final class SoftwareKeyboardControllerCompat {
    public final android.view.View view;

    public SoftwareKeyboardControllerCompat(android.view.View view) {
        this.view = view;
    }
}
