// Stand-in for CameraX's CameraManagerCompat API 30 implementation (camera.A_2).
package camera;

public class A_2 extends W2.e_2 {
    public A_2(android.content.Context context, B_2 handlerHolder) {
        super(context, handlerHolder);
    }
}
