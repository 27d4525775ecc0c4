// Stand-in, types only, for a merged Runnable of Camera2CameraControlImpl's tasks (kind 1: update the session
// config).
package androidx.camera.camera2.internal;

public class CameraTask implements Runnable {
    public CameraTask(Camera2CameraControlImpl cameraControl, int kind) {
    }

    @Override
    public void run() {
    }
}
