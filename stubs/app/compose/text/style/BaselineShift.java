// Stand-in for Compose text's BaselineShift (app.compose.text.style.BaselineShift); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class BaselineShift {
    public final float value;

    public BaselineShift(float value) {
        this.value = value;
    }
}
