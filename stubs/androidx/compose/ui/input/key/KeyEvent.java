// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package androidx.compose.ui.input.key;

public final class KeyEvent {
    public android.view.KeyEvent event;
}
