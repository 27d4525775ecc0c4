/*
 * Relays CameraManager availability events to a Camera2CameraImpl.CameraAvailability callback
 * through a SequentialExecutor, so the events reach the callback in order on that executor. Each
 * event checks closed under lock before being queued. Once closed is true, later events are
 * dropped, while tasks already queued still run.
 */
package camera;

import android.hardware.camera2.CameraManager;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.compat.CameraAccessPrioritiesChangedTask;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import java.util.concurrent.Executor;

public final class CameraAvailabilityForwarder extends CameraManager.AvailabilityCallback {
    public final CameraManager.AvailabilityCallback callback;
    public final Executor executor;
    public final Object lock = new Object();
    /**
     * Read only while holding lock. Once true, events that arrive afterwards are no longer queued.
     */
    public boolean closed = false;

    public CameraAvailabilityForwarder(SequentialExecutor executor, Camera2CameraImpl.CameraAvailability callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onCameraAccessPrioritiesChanged() {
        synchronized (this.lock) {
            if (!this.closed) {
                this.executor.execute(new CameraAccessPrioritiesChangedTask(26, this));
            }
        }
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        synchronized (this.lock) {
            if (!this.closed) {
                // Kind 0 makes CameraCallbackTask call onCameraAvailable, and kind 1 below calls
                // onCameraUnavailable.
                this.executor.execute(new CameraCallbackTask(this, cameraId, 0));
            }
        }
    }

    @Override
    public final void onCameraUnavailable(String cameraId) {
        synchronized (this.lock) {
            if (!this.closed) {
                this.executor.execute(new CameraCallbackTask(this, cameraId, 1));
            }
        }
    }
}
