// Stand-in for Compose foundation's LayoutWeightElement (weight modifier).
package androidx.compose.foundation.layout;

public final class LayoutWeightElement implements v0.l_2 {
    public LayoutWeightElement(float weight, boolean fill) {
    }
}
