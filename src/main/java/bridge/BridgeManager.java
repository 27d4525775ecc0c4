package bridge;

import app.monitor.BridgeConfig;
import app.network.NetworkModule;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Pairs the till's bridge: reads its code (PairBridgeJob), waits for the user to compare it with
 * the computer screen, then sends the PIN (TrustConfirmTask). A successful pairing goes to
 * onPaired with the connection to keep.
 */
public final class BridgeManager {
    public final MutableStateFlow state;
    public final CoroutineScope scope;
    public final NetworkModule network;
    public final Function1 onPaired;

    public BridgeManager(CoroutineScope scope, NetworkModule network, Function1 onPaired) {
        this.scope = scope;
        this.network = network;
        this.onPaired = onPaired;
        this.state = StateFlowKt.MutableStateFlow(new BridgeState(false, null, null, null));
    }

    public final BridgeState current() {
        return (BridgeState) this.state.getValue();
    }

    /** Shows a saved connection (or none) with nothing pending. */
    public final void restore(BridgeConfig connection) {
        this.state.setValue(new BridgeState(false, null, null, connection));
    }

    /**
     * The paired bridge now presents a certificate with another code (RedactionPass stops its
     * stream): shows that code until the bridge is paired again.
     */
    public final void certificateChanged(String fingerprint) {
        BridgeConfig connection = current().connection;
        if (connection == null) {
            return;
        }
        TrustRequest changed = new TrustRequest(connection.host, connection.port, null, fingerprint);
        this.state.setValue(new BridgeState(false, changed, TrustStatus.CERT_CHANGED, connection));
    }
}
