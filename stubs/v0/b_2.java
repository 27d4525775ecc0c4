// Stand-in for Compose UI's Alignment.Horizontal (v0.b_2).
package v0;

public class b_2 {
}
