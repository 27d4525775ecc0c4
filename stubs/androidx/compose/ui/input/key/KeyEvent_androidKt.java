// Stand-in for Compose UI's KeyEvent.type; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.ui.input.key;

public final class KeyEvent_androidKt {
    public static int getType(android.view.KeyEvent event) {
        return 0;
    }
}
