// Stand-in, types only, for CameraX's camera-control state that DispatchRunnable's last kind toggles (control.ControlState).
package control;

import camera.CameraWorker;
import futures.PendingResult;

public class ControlState {
    public boolean active;
    public boolean pendingSync;
    public CameraWorker worker;
    public PendingResult completer;
}
