package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import camera.f;
import camera.s_2;
import camera.u_2;

public final class ApiSessionCreator extends s_2 {
    public ApiSessionCreator(CameraDevice cameraDevice, u_2 captureSessionStateCallback) {
        super(cameraDevice, captureSessionStateCallback);
    }

    @Override
    public final void e(s.s_2 sessionConfigCompat) throws f {
        // The wrapped value must be a platform SessionConfiguration or this cast fails; a null one
        // throws NullPointerException before the camera is touched.
        SessionConfiguration sessionConfiguration = (SessionConfiguration) sessionConfigCompat.a.a();
        sessionConfiguration.getClass();
        try {
            ((CameraDevice) this.a).createCaptureSession(sessionConfiguration);
        } catch (CameraAccessException e) {
            // Access failures are rethrown as f.
            throw new f(e);
        }
    }
}
