// Stand-in for Compose foundation's LazyItemScope (W.b_2).
package W;

public class b_2 {
    public static final b_2 a = new b_2();
}
