package app.bridge.pairing;

import app.monitor.LocationChoice;
import app.staff.StaffLocationStrings;

import bridge.BridgeState;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Button and card contents of the setup screens, by variant: 6 the pair button (a spinner while
 * the bridge request runs, else "Pair"), 7 the picker's retry label, 8 a location row's name.
 */
public final class SetupButtonContent extends Lambda implements Function3 {
    public final int variant;
    public final Object value;

    public SetupButtonContent(int variant, Object value) {
        super(3);
        this.variant = variant;
        this.value = value;
    }

    /** The button's or card's content: scope (row or column), composer, changed flags. */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        if ((((Number) changedArg).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (this.variant) {
            case 6:
                if (((BridgeState) this.value).busy) {
                    androidx.compose.material3.ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                } else {
                    text("Pair", composer);
                }
                break;
            case 7:
                text(((StaffLocationStrings) this.value).retry, composer);
                break;
            default:
                text(((LocationChoice) this.value).name, composer);
                break;
        }
        return Unit.INSTANCE;
    }

    private static void text(String text, ComposerImpl composer) {
        TextKt.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
