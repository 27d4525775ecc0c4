// Stand-in for Compose foundation's TextFieldKeyInput (a text field's key handling): the fields its key branch reads,
// and apply, which runs edit commands; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.foundation.text;

public class TextFieldKeyInput {
    public DeadKeyCombiner keyCombiner;
    public androidx.compose.foundation.text.selection.TextPreparedSelectionState preparedSelectionState;
    public boolean editable;
    public KeyMapping keyMapping;
    public LegacyTextFieldState state;
    public androidx.compose.ui.text.input.TextFieldValue value;
    public Object offsetMapping;
    public UndoManager undoManager;
    public kotlin.jvm.functions.Function1 onValueChange;

    public void apply(java.util.List commands) {
    }
}
