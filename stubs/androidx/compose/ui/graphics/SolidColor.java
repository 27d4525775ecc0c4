// Stand-in for Compose UI's SolidColor brush.
package androidx.compose.ui.graphics;

public final class SolidColor {
    public SolidColor(long color) {
    }
}
