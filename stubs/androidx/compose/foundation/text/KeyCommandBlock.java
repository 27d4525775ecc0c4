// Stand-in for Compose foundation's key-command block of TextFieldKeyInput.process (the lambda run on a
// TextFieldPreparedSelection for one KeyCommand); compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.foundation.text;

public final class KeyCommandBlock {
    public KeyCommandBlock(int command, TextFieldKeyInput keyInput, kotlin.jvm.internal.Ref.BooleanRef result) {
    }

    public void invoke(androidx.compose.foundation.text.selection.TextFieldPreparedSelection preparedSelection) {
    }
}
