// Stand-in for OkHttp's RealCall.AsyncCall (N4.f; internal in the served jar): P calls per host, Q the call, O the callback; compile-only.
package N4;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class f implements Runnable {
    public final AtomicInteger P = new AtomicInteger(0);
    public Call Q;
    public Callback O;

    @Override
    public void run() {
    }

    /** The RealCall: j no more exchanges, O the client. */
    public static class Call {
        public Client O;

        public void j(IOException e) {
        }
    }

    /** The OkHttpClient: O its dispatcher. */
    public static class Client {
        public app.telemetry.StateHolder O;
    }

    /** The response callback: h on failure. */
    public static class Callback {
        public void h(Call call, IOException e) {
        }
    }
}
