// Stand-in for CameraX's SupportedOutputSizesSorterLegacy (sorting.LegacySizeSorter); compile-only (SeriesStore's CameraX branch).
package sorting;

public final class LegacySizeSorter {
    public LegacySizeSorter(camera.CameraDetails details, android.util.Rational fullFovRatio) {
    }
}
