// Stand-in for CameraX's CompareSizesByArea (sizing.SizeComparator); compile-only (SeriesStore's CameraX branch).
package sizing;

public final class SizeComparator implements java.util.Comparator<android.util.Size> {
    private final boolean reverse;

    public SizeComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(android.util.Size a, android.util.Size b) {
        int order = Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
        return reverse ? -order : order;
    }
}
