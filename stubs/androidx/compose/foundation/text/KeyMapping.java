// Stand-in for Compose foundation's KeyMapping: the key command of a key event; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.foundation.text;

public class KeyMapping {
    public int map(android.view.KeyEvent event) {
        return 0;
    }
}
