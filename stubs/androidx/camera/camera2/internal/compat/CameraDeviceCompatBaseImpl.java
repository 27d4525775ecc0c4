// Stand-in for CameraX's CameraDeviceCompatBaseImpl: mCameraDevice the camera device, createCaptureSession;
// CameraDeviceCompatParamsApi21 its parameters.
package androidx.camera.camera2.internal.compat;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

public abstract class CameraDeviceCompatBaseImpl {
    public static class CameraDeviceCompatParamsApi21 {
    }

    public final Object mCameraDevice;

    public CameraDeviceCompatBaseImpl(android.hardware.camera2.CameraDevice cameraDevice, CameraDeviceCompatParamsApi21 implParams) {
        this.mCameraDevice = cameraDevice;
    }

    /**
     * Abstract here, while CameraX's base class builds the session itself.
     */
    public abstract void createCaptureSession(SessionConfigurationCompat sessionConfig) throws CameraAccessExceptionCompat;
}
