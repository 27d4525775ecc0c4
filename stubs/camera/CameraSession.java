// Stand-in, types only, for CameraX's capture session state that DispatchRunnable kind 1 toggles (camera.CameraSession).
package camera;

public class CameraSession {
    public boolean enabled;
    public int status;

    public void refresh(boolean force) {
    }
}
