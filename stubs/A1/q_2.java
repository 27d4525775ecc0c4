// Stand-in for a merged shrunk Runnable (A1.q_2, variant 26: camera access priorities changed, forwarded).
package A1;

public final class q_2 implements Runnable {
    private final Object target;

    public q_2(int variant, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((android.hardware.camera2.CameraManager.AvailabilityCallback) ((camera.CameraAvailabilityForwarder) target).callback).onCameraAccessPrioritiesChanged();
    }
}
