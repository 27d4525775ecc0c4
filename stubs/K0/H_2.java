// Stand-in for Compose UI's PointerInputScope (K0.H_2): it keeps the long-press handler that a gesture
// detector (T.e1_2) installs.
package K0;

public class H_2 {
    public Object a;
}
