// Stand-in for androidx.profileinstaller's direct executor (app.asset.c_2, Runnable::run); compile-only.
package app.asset;

public final class c_2 implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
