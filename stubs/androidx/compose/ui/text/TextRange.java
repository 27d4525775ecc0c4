// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package androidx.compose.ui.text;

public final class TextRange {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
