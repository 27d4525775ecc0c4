// Stand-in for Play services' sign-in client connection (V2.y_2): c its handler; compile-only (signin/* copies).
package V2;

public abstract class y_2 extends signin.SignInServiceStub {
    public final android.os.Handler c = new android.os.Handler(android.os.Looper.getMainLooper());

    public y_2(int id, String descriptor) {
        super(id, descriptor);
    }
}
