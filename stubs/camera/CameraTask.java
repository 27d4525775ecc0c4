// Stand-in, types only, for CameraX's camera-control task (camera.CameraTask).
package camera;

public class CameraTask implements Runnable {
    public CameraTask(CameraWorker worker, int kind) {
    }

    @Override
    public void run() {
    }
}
