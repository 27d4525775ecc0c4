// Stand-in for Compose UI's AndroidComposeView (app.compose.platform.AndroidComposeView). The stand-in ComposeView
// (Q0.n0_2) shows plain Android views instead, so no AndroidComposeView is ever in a window.
package app.compose.platform;

public abstract class AndroidComposeView extends android.view.ViewGroup implements SemanticsOwnerProvider {
    public AndroidComposeView(android.content.Context context) {
        super(context);
    }
}
