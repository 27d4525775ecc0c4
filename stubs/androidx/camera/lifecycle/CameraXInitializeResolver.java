// Stand-in for ProcessCameraProvider's CameraX initialisation resolver (the lambda that getFuture runs): the
// stand-in camera initialises at once, so the completer gets the CameraX at once.
package androidx.camera.lifecycle;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraXInitializeResolver implements CallbackToFutureAdapter.Resolver {
    public final ProcessCameraProvider provider;
    public final CameraX cameraX;

    public CameraXInitializeResolver(ProcessCameraProvider provider, int variant, CameraX cameraX) {
        this.provider = provider;
        this.cameraX = cameraX;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        completer.set(cameraX);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
