// Stand-in for a merged shrunk class (W2.e_2): CameraX's CameraManagerCompat base implementation over the
// platform CameraManager (P), and ML Kit's usage event (constructor with the event wrapper, inert); s is
// CameraX's output-size quirk filter (compile-only, sizes as given).
package W2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import java.util.concurrent.Executor;

public class e_2 {
    public final Object P;

    public e_2(Context context, camera.B_2 handlerHolder) {
        this.P = context.getSystemService(Context.CAMERA_SERVICE);
    }

    public e_2(A1.i_2 event) {
        this.P = event;
    }

    public void C(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws camera.f {
        try {
            ((CameraManager) P).openCamera(cameraId, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw new camera.f(e);
        }
    }

    public void D(SequentialExecutor executor, q.n_2 callback) {
        ((CameraManager) P).registerAvailabilityCallback(executor, callback);
    }

    public void G(CameraManager.AvailabilityCallback callback) {
        ((CameraManager) P).unregisterAvailabilityCallback(callback);
    }

    public android.util.Size[] s(android.util.Size[] sizes, int format) {
        return sizes;
    }

    public CameraCharacteristics v(String cameraId) throws camera.f {
        try {
            return ((CameraManager) P).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw camera.f.a(e);
        }
    }
}
