// Stand-in for kotlinx.coroutines' CompletableDeferred/JobSupport (s4.n_2; its state is internal in the served jar): S state, Z complete; compile-only.
package s4;

public class n_2 {
    public Object S() {
        return null;
    }

    public boolean Z(Object value) {
        return false;
    }
}
