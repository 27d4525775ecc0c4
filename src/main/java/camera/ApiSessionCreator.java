/*
 * Creates camera capture sessions from a SessionConfigurationCompat. It unwraps the compat object
 * to the platform SessionConfiguration and passes that to the CameraDevice overload taking one,
 * which exists from API 28. Camera access failures come back as CameraAccessExceptionCompat.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraDeviceCompatBaseImpl;
import androidx.camera.camera2.internal.compat.CameraDeviceCompatBaseImpl.CameraDeviceCompatParamsApi21;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

public final class ApiSessionCreator extends CameraDeviceCompatBaseImpl {
    public ApiSessionCreator(CameraDevice cameraDevice, CameraDeviceCompatParamsApi21 captureSessionStateCallback) {
        super(cameraDevice, captureSessionStateCallback);
    }

    @Override
    public final void createCaptureSession(SessionConfigurationCompat sessionConfigCompat) throws CameraAccessExceptionCompat {
        // getSessionConfiguration returns Object, so this cast requires the wrapped value to be a
        // platform SessionConfiguration.
        SessionConfiguration sessionConfiguration = (SessionConfiguration) sessionConfigCompat.mImpl.getSessionConfiguration();
        // getClass raises NullPointerException here when the configuration is null, before the
        // device is touched.
        sessionConfiguration.getClass();
        try {
            ((CameraDevice) this.mCameraDevice).createCaptureSession(sessionConfiguration);
        } catch (CameraAccessException e) {
            // Access failures are rethrown as CameraAccessExceptionCompat.
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
