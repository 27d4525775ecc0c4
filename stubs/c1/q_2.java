// Stand-in for Compose UI's FontFamily (c1.q_2); compile-only.
package c1;

public class q_2 {
}
