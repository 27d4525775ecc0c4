// Stand-in for Compose UI's RectangleShape (B0.C_2.a) and Color(long) (B0.C_2.b, ARGB packed as Compose does).
package B0;

public final class C_2 {
    public static final J3.b_2 a = new J3.b_2();

    private C_2() {
    }

    public static long b(long argb) {
        return argb << 32;
    }
}
