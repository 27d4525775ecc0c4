// Stand-in for Compose UI's FontWeight constants (c1.k_2): Q Normal, S SemiBold, T Bold, U ExtraBold.
package c1;

public final class k_2 {
    public static final k_2 Q = new k_2();
    public static final k_2 S = new k_2();
    public static final k_2 T = new k_2();
    public static final k_2 U = new k_2();
}
