// Stand-in for Compose UI's RectangleShape (RectangleShapeKt).
package androidx.compose.ui.graphics;

public final class RectangleShapeKt {
    public static final Shape RectangleShape = new Shape();

    private RectangleShapeKt() {
    }
}
