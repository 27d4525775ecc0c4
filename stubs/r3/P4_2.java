// Stand-in for ML Kit's usage-logger factory holder (r3.P4_2.a); the logging it leads to is inert here.
package r3;

public final class P4_2 {
    public static p3.s_2 a;
}
