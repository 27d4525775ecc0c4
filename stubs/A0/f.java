// Stand-in for Compose UI's Size.minDimension (A0.f.d) over a packed size.
package A0;

public final class f {
    private f() {
    }

    public static float d(long packedSize) {
        return Math.min(Float.intBitsToFloat((int) (packedSize >>> 32)), Float.intBitsToFloat((int) packedSize));
    }
}
