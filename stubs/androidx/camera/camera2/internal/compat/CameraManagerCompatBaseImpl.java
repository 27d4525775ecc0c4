// Stand-in for a merged class: CameraX's CameraManagerCompatBaseImpl over the platform CameraManager
// (mCameraManager; CameraManagerCompatParamsApi21 its parameters), and ML Kit's usage event (constructor with the
// event wrapper, inert); applyQuirks is CameraX's output-size quirk filter (compile-only, sizes as given).
package androidx.camera.camera2.internal.compat;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import java.util.concurrent.Executor;

public class CameraManagerCompatBaseImpl {
    public static final class CameraManagerCompatParamsApi21 {
        public final android.os.Handler mCompatHandler;

        public CameraManagerCompatParamsApi21(android.os.Handler compatHandler) {
            this.mCompatHandler = compatHandler;
        }
    }

    public final Object mCameraManager;

    /**
     * implParams is dropped, while CameraX's base class keeps its compat handler and runs
     * callbacks through it.
     */
    public CameraManagerCompatBaseImpl(Context context, CameraManagerCompatParamsApi21 implParams) {
        this.mCameraManager = context.getSystemService(Context.CAMERA_SERVICE);
    }

    public CameraManagerCompatBaseImpl(A1.i_2 event) {
        this.mCameraManager = event;
    }

    /**
     * Uses the platform's executor overload (API 28 and up) with no wrapper, where CameraX's base
     * class wraps the callback and opens the camera on the handler.
     */
    public void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            ((CameraManager) mCameraManager).openCamera(cameraId, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    public void registerAvailabilityCallback(SequentialExecutor executor, Camera2CameraImpl.CameraAvailability callback) {
        ((CameraManager) mCameraManager).registerAvailabilityCallback(executor, callback);
    }

    public void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback callback) {
        ((CameraManager) mCameraManager).unregisterAvailabilityCallback(callback);
    }

    public android.util.Size[] applyQuirks(android.util.Size[] sizes, int format) {
        return sizes;
    }

    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
        try {
            return ((CameraManager) mCameraManager).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
