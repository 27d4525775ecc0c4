// Stand-in for Material 3's Icon (h0.c0_2.a): an empty ImageView (vectors are not drawn).
package h0;

public final class c0_2 {
    private c0_2() {
    }

    public static void a(F0.e_2 icon, v0.l_2 modifier, long tint, j0.p_2 composer, int changed, int defaults) {
        android.widget.ImageView view = new android.widget.ImageView(composer.getContext());
        j0.p_2.applyModifier(view, modifier);
        composer.emit(view);
    }
}
