// Stand-in for Compose UI text's BaselineShift; compile-only (TextStyleMerger).
package androidx.compose.ui.text.style;

public final class BaselineShift {
    public final float value;

    public BaselineShift(float value) {
        this.value = value;
    }
}
