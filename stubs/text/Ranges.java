// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package text;

public final class Ranges {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
