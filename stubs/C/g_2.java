// Stand-in for CameraX's Futures.transform (C.g_2.f): when the source completes, the function runs on the
// executor and completes the returned future.
package C;

import java.util.concurrent.Executor;

public final class g_2 {
    private g_2() {
    }

    public static b_2 f(x3.a_2 source, B0.p_2 function, Executor executor) {
        b_2 result = new b_2();
        source.a(() -> {
            try {
                result.set(function.apply(source.get()), null);
            } catch (Throwable e) {
                result.set(null, e);
            }
        }, executor);
        return result;
    }
}
