// Stand-in for Compose UI's SolidColor brush (B0.J_2).
package B0;

public final class J_2 {
    public J_2(long color) {
    }
}
