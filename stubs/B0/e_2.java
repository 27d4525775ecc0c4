// Stand-in for Compose UI's Path (B0.e_2); compile-only.
package B0;

public class e_2 {
}
