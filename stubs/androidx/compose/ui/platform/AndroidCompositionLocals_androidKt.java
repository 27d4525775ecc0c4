// Stand-in for Compose UI's LocalContext (androidx.compose.ui.platform.AndroidCompositionLocals_androidKt):
// consuming it gives the context of the ComposeView that runs the composition.
package androidx.compose.ui.platform;

public final class AndroidCompositionLocals_androidKt {
    private static final androidx.compose.runtime.ProvidableCompositionLocal LOCAL_CONTEXT = new androidx.compose.runtime.ProvidableCompositionLocal(null);

    private AndroidCompositionLocals_androidKt() {
    }

    public static androidx.compose.runtime.ProvidableCompositionLocal getLocalContext() {
        return LOCAL_CONTEXT;
    }
}
