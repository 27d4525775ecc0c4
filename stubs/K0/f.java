// Stand-in for Compose UI's MotionEventHelper (K0.f.a.a: the raw position of a pointer, API 29+); compile-only.
package K0;

public final class f {
    public static final f a = new f();

    public long a(android.view.MotionEvent event, int index) {
        return R4.l_2.a(event.getRawX(index), event.getRawY(index));
    }
}
