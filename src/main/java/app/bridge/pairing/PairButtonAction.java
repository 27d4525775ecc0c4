/*
 * Turns the pairing form's three states into one onPair call when the pair button is pressed; the
 * states are read at press time, so the call uses whatever the fields hold then.
 */
package app.bridge.pairing;

import app.display.ui.BridgeRequestReference;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/** The pair button's action: onPair(address, port, PIN) with the form's current values; a port that is not a number gives 9101. */
public final class PairButtonAction extends Lambda implements Function0 {
    public final BridgeRequestReference onPair;
    public final MutableState address;
    public final MutableState port;
    public final MutableState pin;
    public final int variant;

    public PairButtonAction(BridgeRequestReference onPair, MutableState address, MutableState port, MutableState pin, int variant) {
        super(0);
        this.onPair = onPair;
        this.address = address;
        this.port = port;
        this.pin = pin;
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the port is trimmed before parsing: " 8080 " gives 8080, while "", "80a" or a
        // number past the int range gives null.
        Integer portNumber = StringsKt.toIntOrNull(StringsKt.trim((String) this.port.getValue()).toString());
        // Address and PIN pass through unchanged.
        this.onPair.invoke(this.address.getValue(), Integer.valueOf(portNumber != null ? portNumber.intValue() : 9101), this.pin.getValue());
        return Unit.INSTANCE;
    }
}
