// Stand-in for Compose foundation's TextFieldPreparedSelection: the text and selection a key command leaves;
// compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.foundation.text.selection;

public final class TextFieldPreparedSelection {
    public String text;
    public long selection;

    public TextFieldPreparedSelection(androidx.compose.ui.text.input.TextFieldValue currentValue, Object offsetMapping, androidx.compose.foundation.text.TextLayoutResultProxy layoutResultProxy, TextPreparedSelectionState state) {
    }
}
