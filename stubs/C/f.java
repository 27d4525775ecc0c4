// Stand-in for a merged shrunk Runnable (C.f, variant 9: the sign-in connection's resolve-account callback);
// compile-only.
package C;

public final class f implements Runnable {
    public f(int variant, Object connection, Object response, boolean flag) {
    }

    @Override
    public void run() {
    }
}
