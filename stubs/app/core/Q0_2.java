// Stand-in for ML Kit's input-image event builder (app.core.Q0_2).
package app.core;

public final class Q0_2 {
    public long O;
    public r3.f3_2 P;
    public r3.a3_2 Q;
    public int R;
    public int S;
    public int T;
    public int U;
}
