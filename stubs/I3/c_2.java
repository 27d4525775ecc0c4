// Stand-in for Compose foundation's decay animation spec (I3.c_2): P_3 the fling calculator; compile-only.
package I3;

public class c_2 {
    public Object P_3;
}
