// Stand-in for Compose foundation's text-handle draw block (T.g1_2); compile-only.
package T;

public final class g1_2 {
    public g1_2(float radius, B0.e_2 path, B0.k_2 colorFilter) {
    }
}
