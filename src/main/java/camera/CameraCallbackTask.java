/*
 * Runnable that delivers one availability change for one camera id to the forwarder's callback, on
 * whichever thread runs it.
 */
package camera;

public final class CameraCallbackTask implements Runnable {
    /**
     * CameraAvailabilityForwarder sets this to 0 or 1.
     */
    public final int kind;
    public final CameraAvailabilityForwarder owner;
    public final String cameraId;

    public CameraCallbackTask(CameraAvailabilityForwarder owner, String cameraId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        // kind 0 forwards availability, any other kind forwards unavailability
        switch (this.kind) {
            case 0:
                this.owner.callback.onCameraAvailable(this.cameraId);
                return;
            default:
                this.owner.callback.onCameraUnavailable(this.cameraId);
                return;
        }
    }
}
