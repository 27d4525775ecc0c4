/*
 * Camera manager wrapper that CameraManagerCompat selects for SDK 28. It opens cameras with the
 * executor overload and registers availability callbacks with an executor. A plain
 * RuntimeException that comes from _enableShutterSound on API 28, during open or a characteristics
 * lookup, is turned into CameraAccessExceptionCompat. Other runtime errors propagate.
 * CameraManagerImplApi29 extends this class and overrides both of those paths.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.compat.CameraManagerCompatBaseImpl;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import java.util.concurrent.Executor;

import androidx.camera.camera2.internal.compat.CameraManagerCompatBaseImpl.CameraManagerCompatParamsApi21;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

public class CameraManagerBaseImpl extends CameraManagerCompatBaseImpl {
    public CameraManagerBaseImpl(Context context, CameraManagerCompatParamsApi21 handlerHolder) {
        super(context, handlerHolder);
    }

    // On API 28 a plain RuntimeException thrown from _enableShutterSound signals a camera access failure
    public static boolean isShutterSoundError(RuntimeException runtimeException) {
        // On any SDK other than 28 the result is always false.
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean isError = false;
        if (sdkVersion == 28) {
            boolean fromShutterSound;
            // Only the exact RuntimeException class matches, never a subclass.
            if (runtimeException.getClass().equals(RuntimeException.class)) {
                StackTraceElement[] stackTrace = runtimeException.getStackTrace();
                if (stackTrace == null || stackTrace.length < 0) {
                    fromShutterSound = false;
                } else {
                    // Only the method name of the top stack frame is compared.
                    fromShutterSound = "_enableShutterSound".equals(stackTrace[0].getMethodName());
                }
            } else {
                fromShutterSound = false;
            }
            if (fromShutterSound) {
                isError = true;
            }
        }
        return isError;
    }

    @Override
    public void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            ((CameraManager) this.mCameraManager).openCamera(cameraId, executor, stateCallback);
        } catch (CameraAccessException e) {
            // Checked camera failures are wrapped directly with the constructor.
            throw new CameraAccessExceptionCompat(e);
        } catch (IllegalArgumentException | SecurityException e) {
            // These are runtime exceptions too, so catching them first lets them pass unchanged
            // even on API 28.
            throw e;
        } catch (RuntimeException e) {
            if (isShutterSoundError(e)) {
                throw new CameraAccessExceptionCompat(e);
            }
            throw e;
        }
    }

    /**
     * Hands the callback and executor straight to the platform's executor-based overload.
     */
    @Override
    public final void registerAvailabilityCallback(SequentialExecutor executor, Camera2CameraImpl.CameraAvailability callback) {
        ((CameraManager) this.mCameraManager).registerAvailabilityCallback(executor, callback);
    }

    @Override
    public final void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback callback) {
        ((CameraManager) this.mCameraManager).unregisterAvailabilityCallback(callback);
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
        try {
            // Same mapping as openCamera, applied to the superclass lookup.
            return super.getCameraCharacteristics(cameraId);
        } catch (RuntimeException e) {
            if (isShutterSoundError(e)) {
                throw new CameraAccessExceptionCompat(e);
            }
            throw e;
        }
    }
}
