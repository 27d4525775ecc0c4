package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

import camera.B_2;
import camera.f;

/**
 * From API 29 there is no shutter-sound check. Only CameraAccessException is converted through
 * f.a, and runtime exceptions propagate unchanged.
 */
public class CameraManagerImplApi29 extends CameraManagerBaseImpl {
    public CameraManagerImplApi29(Context context, B_2 handlerHolder) {
        super(context, handlerHolder);
    }

    @Override
    public final void C(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws f {
        try {
            ((CameraManager) this.P).openCamera(cameraId, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw f.a(e);
        }
    }

    @Override
    public final CameraCharacteristics v(String cameraId) throws f {
        try {
            // Calls the platform directly instead of super.v, so the API 28 mapping never runs
            // here.
            return ((CameraManager) this.P).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw f.a(e);
        }
    }
}
