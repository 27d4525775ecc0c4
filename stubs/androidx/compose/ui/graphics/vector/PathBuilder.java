// Stand-in for Compose UI's PathBuilder: nodes is the node list (not recorded here).
package androidx.compose.ui.graphics.vector;

public final class PathBuilder {
    public final java.util.ArrayList nodes = new java.util.ArrayList();

    public void moveTo(float x, float y) {
    }

    public void verticalLineToRelative(float dy) {
    }

    public void horizontalLineToRelative(float dx) {
    }

    public void horizontalLineTo(float x) {
    }

    public void verticalLineTo(float y) {
    }

    public void lineTo(float x, float y) {
    }

    public void close() {
    }
}
