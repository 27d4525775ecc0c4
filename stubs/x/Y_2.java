// Stand-in for CameraX's SettableImageProxy (x.Y_2): P the inner proxy (b0() media image, j() planes), S the
// image info (e() rotation), T width, U height; close() closes the media image once.
package x;

public final class Y_2 implements AutoCloseable {
    public static final class Proxy {
        private final android.media.Image image;

        Proxy(android.media.Image image) {
            this.image = image;
        }

        public android.media.Image b0() {
            return image;
        }

        public app.compose.util.V5[] j() {
            android.media.Image.Plane[] planes = image.getPlanes();
            app.compose.util.V5[] out = new app.compose.util.V5[planes.length];
            for (int i = 0; i < planes.length; i++) {
                out[i] = new app.compose.util.V5(planes[i]);
            }
            return out;
        }
    }

    public static final class Info {
        private final int rotation;

        Info(int rotation) {
            this.rotation = rotation;
        }

        public int e() {
            return rotation;
        }
    }

    public final Proxy P;
    public final Info S;
    public final int T;
    public final int U;
    private boolean closed;

    public Y_2(android.media.Image image, int rotationDegrees) {
        this.P = new Proxy(image);
        this.S = new Info(rotationDegrees);
        this.T = image.getWidth();
        this.U = image.getHeight();
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            P.image.close();
        }
    }
}
