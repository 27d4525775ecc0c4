// Stand-in for Play services' main-thread executor type (B.h): runs tasks on the main looper.
package B;

public class h implements java.util.concurrent.Executor {
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
