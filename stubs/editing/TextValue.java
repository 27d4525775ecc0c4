// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package editing;

public final class TextValue {
    public String text;
    public long selection;

    public static TextValue copy(TextValue src, String text, long selection, int mask) {
        return src;
    }
}
