// Stand-in for Compose UI's Size.minDimension over a packed size.
package androidx.compose.ui.geometry;

public final class Size {
    private Size() {
    }

    public static float getMinDimension(long packedSize) {
        return Math.min(Float.intBitsToFloat((int) (packedSize >>> 32)), Float.intBitsToFloat((int) packedSize));
    }
}
