// Stand-in, types only, for CameraX's camera-control worker (camera.CameraWorker): its executor.
package camera;

import java.util.concurrent.Executor;

public class CameraWorker {
    public Executor executor = Runnable::run;
}
