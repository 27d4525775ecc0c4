// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.UndoManager;

public class TextFieldKeyInput {
    public androidx.compose.foundation.text.DeadKeyCombiner deadKeyCombiner;
    public androidx.compose.foundation.text.selection.TextPreparedSelectionState selectionState;
    public boolean editable;
    public androidx.compose.foundation.text.KeyMapping keyMapping;
    public LegacyTextFieldState state;
    public androidx.compose.ui.text.input.TextFieldValue value;
    public Object offsetMapping;
    public UndoManager history;
    public kotlin.jvm.functions.Function1 onValueChange;

    public void applyCommands(java.util.List commands) {
    }
}
