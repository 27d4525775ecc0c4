/*
 * Receives flow values for a RedactionPass and updates its state, with kind choosing how each
 * value is read. Kind 0 copies a non-null line list into lines, and kind 1 does the same only
 * while mode is CLOUD. Any other kind takes a Pair of local and cloud connection states, sets
 * mode, and stops or starts the MonitorClient to match.
 */
package app.monitor;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class StateCollector implements FlowCollector {
    public final int kind;
    public final RedactionPass owner;

    public StateCollector(RedactionPass redactionPass, int kind) {
        this.kind = kind;
        this.owner = redactionPass;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        int kind = this.kind;
        RedactionPass redactionPass = this.owner;
        switch (kind) {
            case 0:
                List lines = (List) value;
                if (lines != null) {
                    redactionPass.lines.setValue(lines);
                }
                return Unit.INSTANCE;
            case 1:
                List cloudLines = (List) value;
                if (cloudLines != null && redactionPass.mode.getValue() == SyncMode.CLOUD) {
                    redactionPass.lines.setValue(cloudLines);
                }
                return Unit.INSTANCE;
            default:
                Pair pair = (Pair) value;
                ConnectionState connected = ConnectionState.Connected;
                ConnectionState localState = (ConnectionState) pair.getFirst();
                ConnectionState cloudState = (ConnectionState) pair.getSecond();
                MutableStateFlow modeState = redactionPass.mode;
                // Local wins when it is connected. Connected/Connected gives LOCAL,
                // Disconnected/Connected gives CLOUD, and any pair with neither state Connected
                // gives NONE.
                SyncMode syncMode = localState == connected ? SyncMode.LOCAL : cloudState == connected ? SyncMode.CLOUD : SyncMode.NONE;
                modeState.setValue(syncMode);
                MonitorClient monitorClient = redactionPass.client;
                // When local is connected, the cloud client is disconnected; otherwise a restart
                // is attempted only when cloud is exactly Disconnected.
                if (localState == connected) {
                    monitorClient.disconnect();
                } else if (cloudState == ConnectionState.Disconnected) {
                    String token = redactionPass.token;
                    if (token != null) {
                        // The launch is skipped when the client already runs with this token, so
                        // repeated emissions do not start duplicate connect coroutines. A new
                        // token or a stopped client resets attempts to 0 and launches
                        // ConnectContinuation.
                        if (!monitorClient.running || !Intrinsics.areEqual(monitorClient.token, token)) {
                            monitorClient.token = token;
                            monitorClient.running = true;
                            monitorClient.attempts = 0;
                            BuildersKt.launch(monitorClient.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectContinuation(monitorClient, null));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
