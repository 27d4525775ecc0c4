/*
 * Acts as the uncaught-exception handler: it turns a fatal exception into a telemetry error event,
 * then hands the exception to the handler it replaced, or ends the process when there was none.
 * Reporting runs only while telemetry is active. Any throwable raised while reporting is swallowed
 * so the hand-off below still happens.
 */
package app.telemetry;

import android.os.Looper;
import android.os.Process;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ExceptionsKt;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler in place before this one; may be null.
     */
    public final Thread.UncaughtExceptionHandler $prior;

    public CrashHandler(Thread.UncaughtExceptionHandler prior) {
        this.$prior = prior;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        try {
            Telemetry telemetry = Telemetry.INSTANCE;
            if (Telemetry.isActive()) {
                Intrinsics.checkNotNull(exception);
                // walk at most five causes down to the root
                Throwable leaf = exception;
                // Stops early when a cause is null or points back to itself, e.g. a
                // RuntimeException wrapping IOException("disk") reports java.io.IOException with
                // message "disk".
                int i = 0;
                while (i < 5) {
                    Throwable cause = leaf.getCause();
                    if (cause == null || cause == leaf) {
                        break;
                    }
                    i++;
                    leaf = cause;
                }
                String className = leaf.getClass().getName();
                String fromMessage = leaf.getMessage();
                if (fromMessage == null) {
                    fromMessage = exception.getMessage();
                    if (fromMessage == null) {
                        fromMessage = "";
                    }
                }
                // When neither the root nor the top exception has a message, the root's simple
                // class name stands in, e.g. "NullPointerException".
                String shownMessage = fromMessage.length() == 0 ? leaf.getClass().getSimpleName() : fromMessage;
                // The stack text is taken from the outermost exception, so it covers the whole
                // cause chain.
                String formatted = ExceptionsKt.stackTraceToString(exception);
                if (thread == Looper.getMainLooper().getThread()) {
                    // The message variable is reused for the thread label once shownMessage no
                    // longer needs it: "main" for the main looper's thread, otherwise "thread:"
                    // plus Telemetry's label for the thread.
                    fromMessage = "main";
                } else {
                    Intrinsics.checkNotNull(thread);
                    fromMessage = "thread:".concat(Telemetry.threadLabel(thread));
                }
                telemetry.report(new ErrorEvent("exception", "fatal", false, "uncaught", className, shownMessage, formatted, fromMessage, null, 768), true);
            }
        } catch (Throwable th) {
        }
        Thread.UncaughtExceptionHandler prior = this.$prior;
        if (prior != null) {
            prior.uncaughtException(thread, exception);
            return;
        }
        // Without a prior handler the process kills itself and then exits with status 10.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
