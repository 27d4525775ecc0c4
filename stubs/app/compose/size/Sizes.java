// Stand-in for Compose UI's IntSize constructor (app.compose.size.Sizes.create): width and height packed in a long.
package app.compose.size;

public final class Sizes {
    private Sizes() {
    }

    public static long create(int width, int height) {
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }
}
