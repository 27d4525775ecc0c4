// Stand-in for Compose text's LineBreak.Simple (app.compose.text.style.LineBreak); compile-only (TextStyleMerger).
package app.compose.text.style;

public final class LineBreak {
    public static final int DEFAULT = 1;
}
