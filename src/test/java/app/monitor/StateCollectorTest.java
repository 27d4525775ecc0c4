/*
 * Feeds StateCollector values directly, one collector per input index. Index 2 takes a pair of
 * connection states and sets pass.mode. Index 1 takes cloud lines and index 0 bridge lines.
 * pass.lines shows bridge lines in LOCAL mode and cloud lines only in CLOUD mode.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;

import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class StateCollectorTest {
    @Test public void aConnectedBridgeWinsAndCloudLinesShowOnlyInCloudMode() {
        // The unconfined dispatcher runs the pass's work inside each emit call, so assertions can
        // follow emit directly.
        RedactionPass pass = new RedactionPass(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        // The first state is the bridge's; with both connected, the bridge wins and the mode is
        // LOCAL.
        new StateCollector(pass, 2).emit(new Pair(ConnectionState.Connected, ConnectionState.Connected), null);
        assertEquals(SyncMode.LOCAL, pass.mode.getValue());
        // Cloud lines arriving in LOCAL mode do not reach pass.lines.
        new StateCollector(pass, 1).emit(List.of("cloud"), null);
        new StateCollector(pass, 0).emit(List.of("bridge"), null);
        assertEquals(List.of("bridge"), pass.lines.getValue());

        // Bridge down and cloud up switch the mode to CLOUD.
        new StateCollector(pass, 2).emit(new Pair(ConnectionState.Disconnected, ConnectionState.Connected), null);
        assertEquals(SyncMode.CLOUD, pass.mode.getValue());
        new StateCollector(pass, 1).emit(List.of("cloud"), null);
        // A null from the cloud leaves the last cloud lines showing.
        new StateCollector(pass, 1).emit(null, null);
        assertEquals(List.of("cloud"), pass.lines.getValue());
    }
}
