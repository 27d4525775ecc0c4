// Stand-ins for OkHttp's internal types and names, which the served jar holds but keeps internal to Kotlin
// callers: RealCall.AsyncCall (callsPerHost, call, responseCallback), RealCall (noMoreExchanges, client),
// OkHttpClient (dispatcher), the response Callback (onFailure), and okHttpName, handed on to the served
// okhttp3.internal.Util.okHttpName (public to Java, internal to Kotlin); compile-only but okHttpName.
package okhttp3.internal;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class OkHttpInternals {
    public static final String okHttpName = okhttp3.internal.Util.okHttpName;

    private OkHttpInternals() {
    }

    public static class AsyncCall implements Runnable {
        public final AtomicInteger callsPerHost = new AtomicInteger(0);
        public RealCall call;
        public Callback responseCallback;

        @Override
        public void run() {
        }
    }

    public static class RealCall {
        public OkHttpClient client;

        public void noMoreExchanges(IOException e) {
        }
    }

    public static class OkHttpClient {
        public app.telemetry.StateHolder dispatcher;
    }

    public static class Callback {
        public void onFailure(RealCall call, IOException e) {
        }
    }
}
