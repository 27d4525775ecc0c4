// Stand-in for Compose UI's SemanticsOwner: root is the unmerged root node.
package androidx.compose.ui.semantics;

public final class SemanticsOwner {
    public final SemanticsNode root;

    public SemanticsOwner(SemanticsNode root) {
        this.root = root;
    }
}
