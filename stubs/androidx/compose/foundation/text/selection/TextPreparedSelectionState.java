// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package androidx.compose.foundation.text.selection;

public final class TextPreparedSelectionState {
    public Object cachedPosition;
}
