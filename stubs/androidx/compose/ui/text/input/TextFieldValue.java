// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package androidx.compose.ui.text.input;

public final class TextFieldValue {
    public String text;
    public long selection;

    public static TextFieldValue copy(TextFieldValue src, String text, long selection, int mask) {
        return src;
    }
}
