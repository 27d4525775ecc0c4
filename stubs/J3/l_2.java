// Stand-in for ML Kit's background executor (J3.l_2.INSTANCE): the usage logging it runs is inert.
package J3;

public enum l_2 implements java.util.concurrent.Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
