// Stand-in for Compose UI's ComposeUiNode setter type (P0.h).
package P0;

public final class h {
}
