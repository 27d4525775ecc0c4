// Stand-in for Compose UI's KeyEvent (the android key event it wraps); compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.ui.input.key;

public final class KeyEvent {
    public android.view.KeyEvent nativeKeyEvent;
}
