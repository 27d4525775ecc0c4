/*
 * Builds the bridge pairing form. Three text states are remembered in their own composer groups,
 * then handed to BridgePairScreen with the bridge state, texts and callbacks; BridgePairScreen
 * draws the form and edits those states.
 */
package screens;

import app.background.PairingStep;
import app.bridge.pairing.BridgePairScreen;
import app.display.ui.BridgeRequestReference;
import app.update.ActionHandler;

import bridge.BridgeState;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StructuralEqualityPolicy;

import reference.NoArgMethodReference;

/** The bridge pairing form: address, port, PIN, the code comparison, "Pair" and "use cloud only". */
public final class BridgePairingScreens {
    private BridgePairingScreens() {
    }

    /** The typed address, port and PIN are kept across passes; they start from host and port. */
    public static void BridgePairingScreen(BridgeState state, PairingStep texts, BridgeRequestReference onPair,
            ActionHandler onConfirm, NoArgMethodReference onSkip, String host, int port, ComposerImpl composer, int changed) {
        // host and port seed the fields only on the first pass. Later passes get back the stored
        // state, so a new host or port argument doesn't overwrite what was typed. For example,
        // port 8443 starts the port field as "8443".
        MutableState address = remembered(composer, -1107480530, host);
        MutableState portText = remembered(composer, -1107480529, String.valueOf(port));
        MutableState pin = remembered(composer, -1107480528, "");
        new BridgePairScreen(state.busy, state, texts, onConfirm, onPair, onSkip, address, portText, pin)
                .invoke(composer, Integer.valueOf(0));
    }

    /**
     * Each call opens its own group under a distinct fixed key, so each field finds its own slot
     * on every pass.
     */
    private static MutableState remembered(ComposerImpl composer, int key, String initial) {
        composer.startReplaceableGroup(key);
        Object value = composer.rememberedValue();
        // Empty means nothing is stored in this slot yet, as on the first composition. The new
        // state is saved so later passes reuse it.
        if (value == Composer.Companion.Empty) {
            value = SnapshotStateKt.mutableStateOf(initial, StructuralEqualityPolicy.INSTANCE);
            composer.updateRememberedValue(value);
        }
        // Closes the group opened above; every start needs a matching end.
        composer.end(false);
        return (MutableState) value;
    }
}
