// Stand-in for Compose foundation's LegacyTextFieldState: its layout result; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.foundation.text;

public class LegacyTextFieldState {
    public TextLayoutResultProxy getLayoutResult() {
        return null;
    }
}
