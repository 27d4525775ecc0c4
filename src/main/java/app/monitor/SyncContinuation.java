/*
 * Keeps the locals of a suspended MonitorClient.sync call (client, token, host name, PIN and
 * request builder) between suspensions. On resume it stores the result, sets the sign bit of
 * label, and calls sync again with itself.
 */
package app.monitor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.Request;

public final class SyncContinuation extends ContinuationImpl {
    public final MonitorClient owner;
    public MonitorClient client;
    public String bridgeToken;
    public String hostName;
    public String pairingPin;
    public Request.Builder requestBuilder;
    public int label;
    public Object result;

    public SyncContinuation(MonitorClient monitorClient, Continuation completion) {
        super(completion);
        this.owner = monitorClient;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
