/*
 * Draws one of the two action buttons of the bridge dialog as a material3 TextButton. Variant 0
 * uses the DisplayComposables.repairBridgeButton label with a RetryAction of variant 0. Any other
 * variant uses signOutButton with RetryAction variant 1. The activity and dialogVisible state go
 * to RetryAction unchanged, so a click can reach the view model and close the dialog.
 */
package app.display.ui;

import com.lanmevia.customerdisplay.MainActivity;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonsContent extends Lambda implements Function2 {
    public final int variant;
    public final MainActivity activity;
    public final MutableState dialogVisible;

    public ActionButtonsContent(MainActivity activity, MutableState dialogVisible, int variant) {
        super(2);
        this.variant = variant;
        this.activity = activity;
        this.dialogVisible = dialogVisible;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // When the changed bits masked with 11 equal 2 and the composer reports that it may skip,
        // the group is skipped and no button is emitted.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.variant) {
                case 0:
                    androidx.compose.material3.ButtonKt.TextButton(new RetryAction(this.activity, this.dialogVisible, 0), null, false, null, null, null, null, null, null, DisplayComposables.repairBridgeButton, composer, 805306368, 510);
                    break;
                default:
                    androidx.compose.material3.ButtonKt.TextButton(new RetryAction(this.activity, this.dialogVisible, 1), null, false, null, null, null, null, null, null, DisplayComposables.signOutButton, composer, 805306368, 510);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
