// Stand-in for Compose foundation's Spacer (app.compose.util.m5.a): nothing is drawn.
package app.compose.util;

public final class m5 {
    private m5() {
    }

    public static void a(androidx.compose.runtime.ComposerImpl composer, v0.l_2 modifier) {
    }
}
