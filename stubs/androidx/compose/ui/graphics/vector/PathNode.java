// Stand-in for Compose UI's PathNode and the kinds of it the icons use; their values are not kept.
package androidx.compose.ui.graphics.vector;

public abstract class PathNode {
    /** PathNode.Close */
    public static final class Close extends PathNode {
        public static final Close INSTANCE = new Close();
    }

    /** PathNode.HorizontalTo */
    public static final class HorizontalTo extends PathNode {
        public HorizontalTo(float x) {
        }
    }

    /** PathNode.LineTo */
    public static final class LineTo extends PathNode {
        public LineTo(float x, float y) {
        }
    }

    /** PathNode.MoveTo */
    public static final class MoveTo extends PathNode {
        public MoveTo(float x, float y) {
        }
    }

    /** PathNode.RelativeLineTo */
    public static final class RelativeLineTo extends PathNode {
        public RelativeLineTo(float dx, float dy) {
        }
    }

    /** PathNode.RelativeVerticalTo */
    public static final class RelativeVerticalTo extends PathNode {
        public RelativeVerticalTo(float dy) {
        }
    }
}
