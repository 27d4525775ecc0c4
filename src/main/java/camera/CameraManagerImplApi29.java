/*
 * Camera manager wrapper selected for SDK 29. It opens cameras and reads characteristics straight
 * from the platform CameraManager, replacing both API 28 paths it inherits.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

import androidx.camera.camera2.internal.compat.CameraManagerCompatBaseImpl.CameraManagerCompatParamsApi21;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

/**
 * From API 29 there is no shutter-sound check. Only CameraAccessException is converted through
 * CameraAccessExceptionCompat.toCameraAccessExceptionCompat, and runtime exceptions propagate unchanged.
 */
public class CameraManagerImplApi29 extends CameraManagerBaseImpl {
    public CameraManagerImplApi29(Context context, CameraManagerCompatParamsApi21 handlerHolder) {
        super(context, handlerHolder);
    }

    /**
     * IllegalArgumentException and SecurityException still propagate unchanged, because only
     * CameraAccessException is caught.
     */
    @Override
    public final void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            ((CameraManager) this.mCameraManager).openCamera(cameraId, executor, stateCallback);
        } catch (CameraAccessException e) {
            // Converts with toCameraAccessExceptionCompat, while the API 28 class uses the
            // constructor.
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    /**
     * Declared final, so subclasses can't change this lookup further.
     */
    @Override
    public final CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
        try {
            // Calls the platform directly instead of super.getCameraCharacteristics, so the API 28 mapping never runs
            // here.
            return ((CameraManager) this.mCameraManager).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
