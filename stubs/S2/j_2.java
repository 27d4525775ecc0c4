// Stand-in for androidx.core's SoftwareKeyboardControllerCompat (S2.j_2).
package S2;

public final class j_2 {
    public final android.view.View a;

    public j_2(android.view.View view) {
        this.a = view;
    }
}
