package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import java.util.concurrent.Executor;

import camera.B_2;
import camera.f;

public class CameraManagerBaseImpl extends W2.e_2 {
    public CameraManagerBaseImpl(Context context, B_2 handlerHolder) {
        super(context, handlerHolder);
    }

    // On API 28 a plain RuntimeException thrown from _enableShutterSound signals a camera access failure
    public static boolean isShutterSoundError(RuntimeException runtimeException) {
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean isError = false;
        // The check applies only on exactly API 28; every other level returns false.
        if (sdkVersion == 28) {
            boolean fromShutterSound;
            // Only the exact RuntimeException class matches. Subclasses such as
            // IllegalStateException are never mapped.
            if (runtimeException.getClass().equals(RuntimeException.class)) {
                StackTraceElement[] stackTrace = runtimeException.getStackTrace();
                if (stackTrace == null || stackTrace.length < 0) {
                    fromShutterSound = false;
                } else {
                    // Only the top frame is compared, so the throw must come from that method
                    // itself.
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
    public void C(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws f {
        try {
            ((CameraManager) this.P).openCamera(cameraId, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw new f(e);
        } catch (IllegalArgumentException | SecurityException e) {
            throw e;
        } catch (RuntimeException e) {
            // Only the shutter-sound failure becomes f; any other runtime exception propagates
            // as-is.
            if (isShutterSoundError(e)) {
                throw new f(e);
            }
            throw e;
        }
    }

    @Override
    public final void D(SequentialExecutor executor, q.n_2 callback) {
        ((CameraManager) this.P).registerAvailabilityCallback(executor, callback);
    }

    @Override
    public final void G(CameraManager.AvailabilityCallback callback) {
        ((CameraManager) this.P).unregisterAvailabilityCallback(callback);
    }

    @Override
    public CameraCharacteristics v(String cameraId) throws f {
        try {
            // Same mapping as C, applied to the superclass lookup.
            return super.v(cameraId);
        } catch (RuntimeException e) {
            if (isShutterSoundError(e)) {
                throw new f(e);
            }
            throw e;
        }
    }
}
