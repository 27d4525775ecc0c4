/*
 * Checks bridge pairing in two steps. Pairing with a PIN leaves a pending trust request carrying
 * the bridge's code, and confirming it stores the full config and reports it once through the
 * callback. Pairing with a port nothing listens on ends in UNREACHABLE with no pending request.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import app.bridge.TestBridge;
import app.monitor.BridgeConfig;
import app.network.NetworkModule;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class BridgePairingTest {
    @Test public void readsTheBridgeCodeThenPairsWithThePinOnceTheCodeIsConfirmed() throws Exception {
        List<Object> paired = new ArrayList<>();
        // The unconfined dispatcher runs launched work on the calling thread, and the callback
        // records each config the manager reports.
        BridgeManager manager = new BridgeManager(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), NetworkModule.INSTANCE, config -> { paired.add(config); return Unit.INSTANCE; });
        // The test bridge is closed when the block ends, before the unreachable case runs.
        try (TestBridge bridge = new TestBridge()) {
            // The job runs to completion inside runBlocking, so its result is in manager.current()
            // afterwards.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PairBridgeJob(manager, "127.0.0.1", bridge.port, "1234", null));
            TrustRequest pending = manager.current().pending;
            assertEquals(bridge.code, pending.fingerprint);

            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new TrustConfirmTask(manager, pending, null));
            BridgeConfig config = new BridgeConfig(bridge.port, "127.0.0.1", "tok-1", bridge.code);
            // After confirmation, the pending request is cleared and the config holds the token
            // and the confirmed code.
            assertEquals(new BridgeState(false, null, null, config), manager.current());
            // The callback fired exactly once, with the same config.
            assertEquals(List.of(config), paired);
        }
        // Port 1 has no bridge behind it, so pairing fails as UNREACHABLE and leaves no pending
        // request.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PairBridgeJob(manager, "127.0.0.1", 1, "1234", null));
        assertEquals(TrustStatus.UNREACHABLE, manager.current().status);
        assertNull(manager.current().pending);
    }
}
