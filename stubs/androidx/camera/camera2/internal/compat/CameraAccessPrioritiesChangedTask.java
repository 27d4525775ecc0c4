// Stand-in for a merged Runnable (variant 26): CameraManagerCompat's availability wrapper forwarding "camera access
// priorities changed" to the wrapped callback.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraManager;

import camera.CameraAvailabilityForwarder;

public final class CameraAccessPrioritiesChangedTask implements Runnable {
    private final Object target;

    public CameraAccessPrioritiesChangedTask(int variant, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((CameraManager.AvailabilityCallback) ((CameraAvailabilityForwarder) target).callback).onCameraAccessPrioritiesChanged();
    }
}
