// Stand-in for a merged class: CameraX's Preview.Builder (variant 10, wrapped its options) and
// ImageProxy.PlaneProxy over a media image plane (wrapped the plane; getBuffer, getRowStride, getPixelStride).
package androidx.camera.core;

import androidx.camera.core.impl.MutableOptionsBundle;

public final class PlaneProxyOrPreviewBuilder {
    public final Object wrapped;

    public PlaneProxyOrPreviewBuilder(int variant) {
        this.wrapped = new MutableOptionsBundle();
    }

    public PlaneProxyOrPreviewBuilder(android.media.Image.Plane plane) {
        this.wrapped = plane;
    }

    public java.nio.ByteBuffer getBuffer() {
        return ((android.media.Image.Plane) wrapped).getBuffer();
    }

    public int getRowStride() {
        return ((android.media.Image.Plane) wrapped).getRowStride();
    }

    public int getPixelStride() {
        return ((android.media.Image.Plane) wrapped).getPixelStride();
    }
}
