// Type-only stand-in (Compose key event type check, merged into app.update.ActionHandler, a library branch
// no job reaches): types and members as called, no behaviour.
package app.compose.util;

public final class EventQueue {
    public static boolean sameType(int a, int b) {
        return a == b;
    }
}
