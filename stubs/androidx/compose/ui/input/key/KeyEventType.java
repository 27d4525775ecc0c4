// Type-only stand-in (Compose key event type check, merged into app.update.ActionHandler, a library branch
// no job reaches): types and members as called, no behaviour.
package androidx.compose.ui.input.key;

public final class KeyEventType {
    public static boolean sameType(int a, int b) {
        return a == b;
    }
}
