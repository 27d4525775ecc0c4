// Stand-in for CameraX's sequential executor (B.l_2).
package B;

public class l_2 implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
