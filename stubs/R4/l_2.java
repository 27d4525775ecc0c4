// Stand-in for Compose UI's Offset(x, y) packing (R4.l_2.a); compile-only (RateLimiter's pointer branch).
package R4;

public final class l_2 {
    private l_2() {
    }

    public static long a(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
