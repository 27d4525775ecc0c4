// Stand-in for CameraX's camera availability callback (q.n_2).
package q;

public class n_2 extends android.hardware.camera2.CameraManager.AvailabilityCallback {
}
