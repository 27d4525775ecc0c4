// Stand-in for a camera frame (what the sensor would give CameraX): a YUV_420_888 android.media.Image made from
// a picture's luminance (one byte per pixel, row by row), with neutral chroma planes.
package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

public final class PictureImage extends Image {
    private static final class Plane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        Plane(ByteBuffer buffer, int rowStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    private final int width;
    private final int height;
    private final Image.Plane[] planes;
    private final long timestamp;

    public PictureImage(byte[] luminance, int width, int height) {
        this.width = width;
        this.height = height;
        int chromaWidth = (width + 1) / 2;
        int chromaSize = chromaWidth * ((height + 1) / 2);
        byte[] chroma = new byte[chromaSize];
        java.util.Arrays.fill(chroma, (byte) 128);
        this.planes = new Image.Plane[]{
                new Plane(ByteBuffer.wrap(luminance.clone()), width),
                new Plane(ByteBuffer.wrap(chroma.clone()), chromaWidth),
                new Plane(ByteBuffer.wrap(chroma.clone()), chromaWidth)};
        this.timestamp = System.nanoTime();
    }

    @Override
    public int getFormat() {
        return android.graphics.ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Image.Plane[] getPlanes() {
        return planes;
    }

    /**
     * Does nothing, so the planes stay readable afterwards; a platform Image releases its buffers
     * on close and then throws IllegalStateException from its accessors.
     */
    @Override
    public void close() {
    }
}
