// Stand-in for Compose UI's SemanticsNode (app.compose.semantics.SemanticsNode). The stand-in ComposeView builds
// Android views, not a semantics tree, so none is ever made.
package app.compose.semantics;

public final class SemanticsNode {
    private final app.compose.geometry.Rect bounds;
    private final SemanticsConfiguration config;
    private final java.util.List<SemanticsNode> children;
    private final SemanticsNode parent;

    public SemanticsNode(app.compose.geometry.Rect bounds, SemanticsConfiguration config, java.util.List<SemanticsNode> children, SemanticsNode parent) {
        this.bounds = bounds;
        this.config = config;
        this.children = children;
        this.parent = parent;
    }

    public app.compose.geometry.Rect getBounds() {
        return bounds;
    }

    public SemanticsConfiguration getConfig() {
        return config;
    }

    public java.util.List<SemanticsNode> getChildren() {
        return children;
    }

    public SemanticsNode getParent() {
        return parent;
    }
}
