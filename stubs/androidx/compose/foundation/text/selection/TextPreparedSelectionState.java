// Stand-in for Compose foundation's TextPreparedSelectionState: the cached horizontal position; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.foundation.text.selection;

public final class TextPreparedSelectionState {
    public Object cachedX;
}
