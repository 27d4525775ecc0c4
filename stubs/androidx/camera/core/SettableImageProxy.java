// Stand-in for CameraX's SettableImageProxy: mImage the inner proxy (getImage(), getPlanes()), mImageInfo
// (getRotationDegrees()), mWidth, mHeight; close() closes the media image once.
package androidx.camera.core;

/**
 * Unlike CameraX's SettableImageProxy, which wraps an ImageProxy and is given its size, this stub
 * wraps a media image and reads its width and height.
 */
public final class SettableImageProxy implements AutoCloseable {
    public static final class Proxy {
        private final android.media.Image image;

        Proxy(android.media.Image image) {
            this.image = image;
        }

        public android.media.Image getImage() {
            return image;
        }

        public PlaneProxyOrPreviewBuilder[] getPlanes() {
            android.media.Image.Plane[] planes = image.getPlanes();
            PlaneProxyOrPreviewBuilder[] out = new PlaneProxyOrPreviewBuilder[planes.length];
            for (int i = 0; i < planes.length; i++) {
                out[i] = new PlaneProxyOrPreviewBuilder(planes[i]);
            }
            return out;
        }
    }

    public static final class Info {
        private final int rotation;

        Info(int rotation) {
            this.rotation = rotation;
        }

        public int getRotationDegrees() {
            return rotation;
        }
    }

    public final Proxy mImage;
    public final Info mImageInfo;
    public final int mWidth;
    public final int mHeight;
    private boolean closed;

    public SettableImageProxy(android.media.Image image, int rotationDegrees) {
        this.mImage = new Proxy(image);
        this.mImageInfo = new Info(rotationDegrees);
        this.mWidth = image.getWidth();
        this.mHeight = image.getHeight();
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            mImage.image.close();
        }
    }
}
