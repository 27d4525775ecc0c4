package screens;

import app.background.PairingStep;
import app.bridge.pairing.BridgePairScreen;
import app.display.ui.BridgeRequestReference;
import app.update.ActionHandler;

import bridge.BridgeState;

import j0.O_2;
import j0.T_2;
import androidx.compose.runtime.ComposerImpl;

import reference.NoArgMethodReference;

/** The bridge pairing form: address, port, PIN, the code comparison, "Pair" and "use cloud only". */
public final class BridgePairingScreens {
    private BridgePairingScreens() {
    }

    /** The typed address, port and PIN are kept across passes; they start from host and port. */
    public static void BridgePairingScreen(BridgeState state, PairingStep texts, BridgeRequestReference onPair,
            ActionHandler onConfirm, NoArgMethodReference onSkip, String host, int port, ComposerImpl composer, int changed) {
        T_2 address = remembered(composer, -1107480530, host);
        T_2 portText = remembered(composer, -1107480529, String.valueOf(port));
        T_2 pin = remembered(composer, -1107480528, "");
        new BridgePairScreen(state.busy, state, texts, onConfirm, onPair, onSkip, address, portText, pin)
                .invoke(composer, Integer.valueOf(0));
    }

    private static T_2 remembered(ComposerImpl composer, int key, String initial) {
        composer.startReplaceableGroup(key);
        Object value = composer.rememberedValue();
        if (value == j0.l_2.a) {
            value = j0.q_2.H(initial, O_2.S);
            composer.updateRememberedValue(value);
        }
        composer.end(false);
        return (T_2) value;
    }
}
