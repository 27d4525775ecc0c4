// Stand-in for CameraX's UseCaseConfig input format (camera.OutputSettings); compile-only (SeriesStore's CameraX branch).
package camera;

public interface OutputSettings {
    int getInputFormat();
}
