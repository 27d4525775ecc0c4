// Stand-in for Compose UI's FontFamily.Resolver (c1.e_2): b resolves family, weight, style, synthesis; compile-only.
package c1;

public class e_2 {
    public Object b(q_2 family, k_2 weight, int style, int synthesis) {
        return null;
    }
}
