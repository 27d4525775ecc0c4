// Stand-in for CameraX's UseCaseConfig: its input format; compile-only (SeriesStore's CameraX branch).
package androidx.camera.core.impl;

public interface UseCaseConfig {
    int getInputFormat();
}
