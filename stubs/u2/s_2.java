// Stand-in for a Compose color constant holder (u2.s_2): b a packed color; compile-only.
package u2;

public final class s_2 {
    public static final long b = 0L;
}
