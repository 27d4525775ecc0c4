// Stand-in for Compose UI's SemanticsNode. The stand-in ComposeView builds
// Android views, not a semantics tree, so none is ever made.
package androidx.compose.ui.semantics;

import androidx.compose.ui.geometry.Rect;

public final class SemanticsNode {
    private final Rect bounds;
    private final SemanticsConfiguration config;
    private final java.util.List<SemanticsNode> children;
    private final SemanticsNode parent;

    public SemanticsNode(Rect bounds, SemanticsConfiguration config, java.util.List<SemanticsNode> children, SemanticsNode parent) {
        this.bounds = bounds;
        this.config = config;
        this.children = children;
        this.parent = parent;
    }

    public Rect getBounds() {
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
