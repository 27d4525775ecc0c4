// Stand-in for Compose text's FontFamily.Default (app.compose.text.font.FontFamily); compile-only (TextStyleMerger).
package app.compose.text.font;

public final class FontFamily {
    public static final FontFamily DEFAULT = new FontFamily();
}
