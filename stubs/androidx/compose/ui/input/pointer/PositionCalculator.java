// Stand-in for Compose UI's PositionCalculator; compile-only.
package androidx.compose.ui.input.pointer;

public interface PositionCalculator {
}
