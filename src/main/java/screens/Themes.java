package screens;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

/** The app's Material theme. */
public final class Themes {
    private Themes() {
    }

    /** Runs content inside the app's theme (the colour scheme is read from its composition local). */
    public static void AppTheme(Function2 content, ComposerImpl composer, int changed) {
        content.invoke(composer, Integer.valueOf(changed & 14));
    }
}
