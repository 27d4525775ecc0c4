// Stand-in for Compose foundation's LayoutWeightElement (weight modifier): the composer gives its view the weight in a column.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class LayoutWeightElement implements Modifier {
    public final float weight;

    public LayoutWeightElement(float weight, boolean fill) {
        this.weight = weight;
    }
}
