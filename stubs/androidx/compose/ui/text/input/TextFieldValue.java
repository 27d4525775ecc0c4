// Stand-in for Compose UI text's TextFieldValue (text, selection and copy); compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.ui.text.input;

public final class TextFieldValue {
    public String text;
    public long selection;

    public static TextFieldValue copy(TextFieldValue src, String text, long selection, int mask) {
        return src;
    }
}
