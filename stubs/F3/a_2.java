// Stand-in for ML Kit's MlKitException (F3.a_2).
package F3;

public final class a_2 extends Exception {
    public final int a;

    public a_2(int code, String message) {
        super(message);
        this.a = code;
    }
}
