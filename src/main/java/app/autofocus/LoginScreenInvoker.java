package app.autofocus;

import app.compose.util.LoginScreenKt;

import app.display.ui.BridgeRequestReference;

/**
 * Lambda that composes LoginScreen with the captured arguments. The int value passed in on each
 * call is ignored.
 */
public final class LoginScreenInvoker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final QrScanLabels $strings;
    public final kotlin.jvm.functions.Function3 $label;
    public final boolean $allowRetry;
    public final kotlin.jvm.functions.Function3 $onCancel;
    public final int $op;

    public LoginScreenInvoker(QrScanLabels strings, BridgeRequestReference onSuccess, boolean allowRetry, kotlin.jvm.functions.Function3 onCancel, int i) {
        super(2);
        $strings = strings;
        $label = onSuccess;
        $allowRetry = allowRetry;
        $onCancel = onCancel;
        $op = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        j0.p_2 composer = (j0.p_2) object;
        ((Number) object2).intValue();
        // The low bit is always forced on before converting $op.
        int changedFlags = j0.q_2.P($op | 1);
        // The constructor takes only a BridgeRequestReference, so this cast cannot fail.
        BridgeRequestReference onSuccess = (BridgeRequestReference) $label;
        LoginScreenKt.LoginScreen(
                $strings,
                onSuccess,
                $allowRetry,
                $onCancel,
                composer,
                changedFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
