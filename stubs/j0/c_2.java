// Stand-in for Jetpack Compose runtime's slot-table Anchor (j0.c_2).
package j0;

public class c_2 {
    public int a;
}
