// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.text.selection.TextPreparedSelectionState;

public final class TextFieldPreparedSelection {
    public String text;
    public long selection;

    public TextFieldPreparedSelection(androidx.compose.ui.text.input.TextFieldValue value, Object offsetMapping, androidx.compose.foundation.text.TextLayoutResultProxy layout, TextPreparedSelectionState selection) {
    }
}
