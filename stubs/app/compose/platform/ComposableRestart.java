// Stand-in for the restart lambda of Compose foundation's Canvas (app.compose.platform.ComposableRestart).
package app.compose.platform;

public final class ComposableRestart {
    public ComposableRestart(int changed, int variant, app.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onDraw) {
    }
}
