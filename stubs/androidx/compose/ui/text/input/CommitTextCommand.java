// Stand-in for Compose UI text's CommitTextCommand; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.ui.text.input;

public final class CommitTextCommand {
    public CommitTextCommand(int newCursorPosition, String text) {
    }
}
