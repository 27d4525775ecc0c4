// Stand-in for CameraX's CompareSizesByArea; compile-only (SeriesStore's CameraX branch).
package androidx.camera.core.impl.utils;

public final class CompareSizesByArea implements java.util.Comparator<android.util.Size> {
    private final boolean reverse;

    public CompareSizesByArea(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(android.util.Size a, android.util.Size b) {
        int order = Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
        return reverse ? -order : order;
    }
}
