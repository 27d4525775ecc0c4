// Stand-in for CameraX's CameraDeviceCompat base implementation (camera.s_2): a is the camera device.
package camera;

public abstract class s_2 {
    public final Object a;

    public s_2(android.hardware.camera2.CameraDevice cameraDevice, u_2 callback) {
        this.a = cameraDevice;
    }

    public abstract void e(s.s_2 sessionConfig) throws f;
}
