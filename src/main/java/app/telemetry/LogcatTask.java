package app.telemetry;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the app's logcat on the bug reporter's executor while the form is open.
 */
public final class LogcatTask implements Callable<List<String>> {
    @Override
    public final List<String> call() throws Exception {
        return ViewInspector.readLogcat();
    }
}
