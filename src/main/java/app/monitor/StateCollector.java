package app.monitor;

import java.util.List;

import v4.X_2;

/**
 * One collector for three flows, chosen by kind: 0 takes line lists, 1 takes cloud line lists, and
 * any other value takes (local, cloud) state pairs.
 */
public final class StateCollector implements v4.g_2 {
    public final int kind;
    public final RedactionPass owner;

    public StateCollector(RedactionPass redactionPass, int kind) {
        this.kind = kind;
        this.owner = redactionPass;
    }

    @Override
    public final Object b(Object value, Y3.d_2 completion) {
        int kind = this.kind;
        RedactionPass redactionPass = this.owner;
        switch (kind) {
            case 0:
                List list = (List) value;
                // A null list is ignored and the current lines stay as they are.
                if (list != null) {
                    redactionPass.lines.j(null, list);
                }
                return U3.y_2.a;
            case 1:
                List list2 = (List) value;
                // Cloud lines are applied only in CLOUD mode, so they never replace lines while
                // local is the chosen source.
                if (redactionPass.mode.getValue() == SyncMode.CLOUD) {
                    redactionPass.lines.h(list2);
                }
                return U3.y_2.a;
            default:
                U3.i_2 pair = (U3.i_2) value;
                ConnectionState connected = ConnectionState.Connected;
                ConnectionState localState = (ConnectionState) pair.O;
                ConnectionState cloudState = (ConnectionState) pair.P;
                X_2 modeState = redactionPass.mode;
                // Local wins when both are connected. Only a connected local or cloud sets LOCAL
                // or CLOUD; everything else gives NONE.
                SyncMode syncMode = localState == connected ? SyncMode.LOCAL : cloudState == connected ? SyncMode.CLOUD : SyncMode.NONE;
                modeState.j(null, syncMode);
                MonitorClient monitorClient = redactionPass.client;
                // A local connection stops the monitor client. A cloud reconnect starts only when
                // cloud is Disconnected and a token is known.
                if (localState == connected) {
                    monitorClient.disconnect();
                } else if (cloudState == ConnectionState.Disconnected) {
                    String token = redactionPass.token;
                    if (token != null) {
                        // The client is restarted only when idle or when the token changed, so
                        // repeated states don't launch duplicate connects. Attempts start again
                        // from 0.
                        if (!monitorClient.running || !i4.h.a(monitorClient.token, token)) {
                            monitorClient.token = token;
                            monitorClient.running = true;
                            monitorClient.attempts = 0;
                            s4.A_2.q(monitorClient.scope, null, null, new ConnectContinuation(monitorClient, null), 3);
                        }
                    }
                }
                return U3.y_2.a;
        }
    }
}
