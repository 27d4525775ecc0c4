// Stand-in for Compose UI's ComposeUiNode.Constructor type (P0.n_2).
package P0;

public final class n_2 {
}
