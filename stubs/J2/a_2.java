// Stand-in for ML Kit's "send usage event" task (J2.a_2): nothing is sent.
package J2;

public final class a_2 implements Runnable {
    public a_2(Object logger, Object event, String version) {
    }

    @Override
    public void run() {
    }
}
