// Stand-in for CameraX's CaptureSession state callback holder (camera.u_2).
package camera;

public class u_2 {
}
