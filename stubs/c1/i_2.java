// Stand-in for Compose UI's FontStyle (c1.i_2): a holds the style value; compile-only.
package c1;

public final class i_2 {
    public int a;
}
