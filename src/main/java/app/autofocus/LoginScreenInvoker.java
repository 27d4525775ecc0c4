/*
 * Re-runs LoginScreen as a two-argument composable lambda, using the labels, sign-in reference,
 * PIN flag and QR callback captured at construction. The changed argument passed to invoke is
 * converted but unused; the flags handed on come from the captured $changed, so each call repeats
 * the original call with the same inputs.
 */
package app.autofocus;

import app.compose.util.LoginScreenKt;

import app.display.ui.BridgeRequestReference;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerImpl;

public final class LoginScreenInvoker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final QrScanLabels $strings;
    public final kotlin.jvm.functions.Function3 $signIn;
    public final boolean $showPin;
    public final kotlin.jvm.functions.Function3 $onQr;
    public final int $changed;

    public LoginScreenInvoker(QrScanLabels strings, BridgeRequestReference signIn, boolean showPin, kotlin.jvm.functions.Function3 onQr, int changed) {
        super(2);
        $strings = strings;
        $signIn = signIn;
        $showPin = showPin;
        $onQr = onQr;
        $changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        ((Number) changedArg).intValue();
        // The low bit is always forced on before converting $changed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        // $signIn is declared as Function3 but the constructor only accepts a
        // BridgeRequestReference, so this cast holds for any instance built through that
        // constructor.
        BridgeRequestReference signIn = (BridgeRequestReference) $signIn;
        LoginScreenKt.LoginScreen(
                $strings,
                signIn,
                $showPin,
                $onQr,
                composer,
                changedFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
