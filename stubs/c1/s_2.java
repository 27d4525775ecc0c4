// Stand-in for Compose UI's immutable resolved typeface result (c1.s_2): O the typeface; compile-only.
package c1;

public class s_2 {
    public Object O;
}
