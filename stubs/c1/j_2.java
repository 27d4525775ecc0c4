// Stand-in for Compose UI's FontSynthesis (c1.j_2): a holds the synthesis flags; compile-only.
package c1;

public final class j_2 {
    public int a;
}
