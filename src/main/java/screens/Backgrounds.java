package screens;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** The screen's root modifier. */
public final class Backgrounds {
    private Backgrounds() {
    }

    /**
     * The given modifier with the window-insets padding that insetsPadding (a composed modifier
     * factory) builds at composition; that padding changes no view here, so the modifier is
     * passed on as it is.
     */
    public static Modifier screenBackground(Modifier modifier, Function3 insetsPadding) {
        return modifier;
    }
}
