// Stand-in for CameraX's CameraInfoInternal as the size collector reads it (camera.CameraDetails); compile-only (SeriesStore's CameraX branch).
package camera;

public interface CameraDetails {
    Integer lensFacing();

    int sensorRotation();

    java.util.List getSupportedSizes(int format);
}
