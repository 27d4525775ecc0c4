/*
 * Draws the text label for one of the pair form's fields as a composable lambda that takes a
 * composer and change flags. The label field is fixed at construction and picks which text is
 * drawn. The three shared instances below are wrapped by ComposableSingletons and handed to the
 * form's text fields.
 */
package app.bridge.pairing;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerImpl;

public final class BridgeFieldLabels extends Lambda implements Function2 {

    /**
     * Shared instances for labels 0, 1 and 2. Each passes arity 2, matching invoke's two
     * arguments.
     */
    public static final BridgeFieldLabels ADDRESS = new BridgeFieldLabels(2, 0);
    public static final BridgeFieldLabels PORT = new BridgeFieldLabels(2, 1);
    public static final BridgeFieldLabels PIN = new BridgeFieldLabels(2, 2);

    public final int label;

    /**
     * arity is the lambda arity (2: composer and flags). label picks the text: 0 address, 1 port,
     * anything else PIN.
     */
    public BridgeFieldLabels(int arity, int label) {
        super(arity);
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer;
        switch (this.label) {
            case 0:
                composer = (ComposerImpl) composerArg;
                // Drawing is skipped only when the flags masked with 11 equal 2 and the composer
                // is allowed to skip. A masked value of 2 means the caller reported no change. In
                // every other case the label text is emitted.
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text("Bridge address (e.g. 192.168.1.50)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                break;
            case 1:
                composer = (ComposerImpl) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text("Port", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                break;
            // Any label other than 0 or 1 ends up here and shows the PIN text, not only label 2.
            default:
                composer = (ComposerImpl) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text("PIN", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
