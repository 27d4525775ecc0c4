// Stand-in for Compose UI's PathFillType default (F0.w_2.a).
package F0;

public final class w_2 {
    public static final int a = 0;
}
