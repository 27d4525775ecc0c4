// Stand-in for the direct executor (Runnable::run) that androidx.profileinstaller hands to writeProfile;
// compile-only.
package androidx.profileinstaller;

public final class DirectExecutor implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
