// Stand-in for Compose UI's LocalContext (androidx.compose.ui.platform.AndroidCompositionLocals_androidKt):
// consuming it gives the context of the ComposeView that runs the composition.
package androidx.compose.ui.platform;

public final class AndroidCompositionLocals_androidKt {
    private static final j0.I0_2 LOCAL_CONTEXT = new j0.I0_2(null);

    private AndroidCompositionLocals_androidKt() {
    }

    public static j0.I0_2 getLocalContext() {
        return LOCAL_CONTEXT;
    }
}
