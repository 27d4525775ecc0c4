// Stand-in for CameraX's ProcessCameraProvider (K.f): e the instance, a its lock, b the initialisation future;
// c() unbindAll, a(owner, selector, use cases) bindToLifecycle. The stand-in camera has no sensor: a run or a
// check hands it pictures through deliver(), which go to every bound analysis use case as frames, on the
// analyzer's executor.
package K;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.ArrayList;
import java.util.List;

public final class f {
    public static final f e = new f();

    public final Object a = new Object();
    public CallbackToFutureAdapter.SafeFuture b;
    private final List<Object> bound = new ArrayList<>();

    public synchronized void c() {
        bound.clear();
    }

    public synchronized androidx.camera.core.Camera a(androidx.lifecycle.LifecycleOwner owner, x.m_2 selector, Object... useCases) {
        for (Object useCase : useCases) {
            bound.add(useCase);
        }
        return new androidx.camera.core.Camera();
    }

    /** Hands one picture (YUV_420_888 or JPEG media image) to the bound analyzers as a frame. */
    public void deliver(android.media.Image image, int rotationDegrees) {
        List<Object> useCases;
        synchronized (this) {
            useCases = new ArrayList<>(bound);
        }
        for (Object useCase : useCases) {
            if (useCase instanceof x.A_2) {
                x.D_2 holder = ((x.A_2) useCase).m;
                x.v analyzer;
                java.util.concurrent.Executor executor;
                synchronized (holder.f0_2) {
                    analyzer = holder.O;
                    executor = holder.U;
                }
                if (analyzer != null) {
                    x.Y_2 frame = new x.Y_2(image, rotationDegrees);
                    executor.execute(() -> analyzer.b(frame));
                }
            }
        }
    }
}
