// Stand-in for Compose text's FontWeight.Normal (app.compose.text.font.FontWeight); compile-only (TextStyleMerger).
package app.compose.text.font;

public final class FontWeight {
    public static final FontWeight DEFAULT = new FontWeight();
}
