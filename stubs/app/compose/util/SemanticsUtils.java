// Stand-in for Compose UI's SemanticsOwner.getUnmergedRootSemanticsNode (app.compose.util.SemanticsUtils.getRootNode).
package app.compose.util;

public final class SemanticsUtils {
    private SemanticsUtils() {
    }

    public static app.compose.semantics.SemanticsNode getRootNode(app.compose.semantics.SemanticsNode root, boolean unmerged) {
        return root;
    }
}
