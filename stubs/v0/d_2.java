// Stand-in for Compose UI's Alignment (v0.d_2).
package v0;

public class d_2 {
}
