// Stand-in for CameraX's Futures.transform: when the source completes, the function runs on the executor and
// completes the returned future.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class Futures {
    private Futures() {
    }

    public static ChainingListenableFuture transform(ListenableFuture source, B0.p_2 function, Executor executor) {
        ChainingListenableFuture result = new ChainingListenableFuture();
        source.addListener(() -> {
            try {
                result.set(function.apply(source.get()), null);
            } catch (Throwable e) {
                result.set(null, e);
            }
        }, executor);
        return result;
    }
}
