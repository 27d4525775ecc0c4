// Stand-in for ML Kit's InputImage (Q3.a_2): a bitmap or a media image with its size (c, d) and rotation.
package Q3;

public final class a_2 {
    public final android.graphics.Bitmap a;
    public final android.media.Image b;
    public final int c;
    public final int d;
    public final int e;

    public a_2(android.graphics.Bitmap bitmap) {
        this.a = bitmap;
        this.b = null;
        this.c = bitmap.getWidth();
        this.d = bitmap.getHeight();
        this.e = 0;
    }

    public a_2(android.media.Image image, int width, int height, int rotation) {
        this.a = null;
        this.b = image;
        this.c = width;
        this.d = height;
        this.e = rotation;
    }

    /** Rotation check: only 0, 90, 180 and 270 are valid. */
    public static void b(int rotation) {
        W2.w_2.a("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
    }
}
