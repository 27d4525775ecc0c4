// Stand-in for Compose UI's SemanticsOwner (app.compose.semantics.SemanticsOwner): root is the unmerged root node.
package app.compose.semantics;

public final class SemanticsOwner {
    public final SemanticsNode root;

    public SemanticsOwner(SemanticsNode root) {
        this.root = root;
    }
}
