// Stand-in for a color constant holder that the bridge status lines take their text color from (b, a packed
// color); the code does not show which library or file it is, so it keeps its name; compile-only.
package u2;

public final class s_2 {
    public static final long b = 0L;
}
