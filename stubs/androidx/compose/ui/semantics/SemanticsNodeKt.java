// Stand-in for Compose UI's SemanticsNode(layoutNode, mergingEnabled) (SemanticsNodeKt), which SemanticsOwner's
// root-node getters call: here the owner's root node stands for itself.
package androidx.compose.ui.semantics;

public final class SemanticsNodeKt {
    private SemanticsNodeKt() {
    }

    public static SemanticsNode SemanticsNode(SemanticsNode root, boolean mergingEnabled) {
        return root;
    }
}
