// Stand-in for Compose text's TextGeometricTransform (app.compose.text.style.TextGeometricTransform); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class TextGeometricTransform {
    public static final TextGeometricTransform NONE = new TextGeometricTransform();
}
