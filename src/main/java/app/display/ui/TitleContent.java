/*
 * Singleton two-argument composable that draws the dialog title as one fixed Text string. It skips
 * when the changed bits masked with 11 equal 2 and the composer may skip.
 */
package app.display.ui;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TitleContent extends Lambda implements Function2 {
    public static final TitleContent titleInstance = new TitleContent(2);

    public TitleContent(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        if ((((Number) changed).intValue() & 11) == 2 && ((ComposerImpl) composerArg).getSkipping()) {
            ((ComposerImpl) composerArg).skipToGroupEnd();
        } else {
            // Style, colour and layout are left to Text's defaults, since only the string and the
            // composer are given.
            TextKt.Text("Example Customer Display", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (ComposerImpl) composerArg, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
