// Stand-in for ML Kit's input-image event details (r3.g3_2).
package r3;

public final class g3_2 {
    public g3_2(app.core.Q0_2 builder) {
    }
}
