// Stand-in for CameraX's CameraInfoInternal as the size collector reads it; compile-only (SeriesStore's CameraX
// branch).
package androidx.camera.core.impl;

public interface CameraInfoInternal {
    Integer getLensFacing();

    int getSensorRotationDegrees();

    java.util.List getSupportedResolutions(int format);
}
