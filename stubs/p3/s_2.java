// Stand-in for ML Kit's usage-logger factory (p3.s_2): o(options) gives the (inert) logger.
package p3;

public final class s_2 {
    private final r3.N4_2 logger = new r3.N4_2();

    public s_2(int variant) {
    }

    public Object o(Object options) {
        return logger;
    }
}
