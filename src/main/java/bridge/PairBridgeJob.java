/*
 * Runs the probe step of bridge pairing as a resumable coroutine body, and label records where to
 * continue. At label 0 it marks the manager busy and starts BridgeHttp.probe on the IO dispatcher.
 * It continues at label 1 once the probe resumes it, or straight away when withContext returned
 * without suspending. A String result becomes a pending TrustRequest that also carries the PIN,
 * ready for TrustConfirmTask. Any other result is shown as a TrustStatus. In both end states busy
 * is cleared and the manager's connection, as it stands after the probe, is kept.
 */
package bridge;

import app.bridge.BridgeHttp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * First step of pairing: marks the manager busy, reads the bridge's certificate code off the main
 * thread and leaves it pending for comparison, or shows why there is none.
 */
public final class PairBridgeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BridgeManager manager;
    public final String host;
    public final int port;
    public final String pin;
    /**
     * 0 before the first run and 1 while waiting on the probe; any other value makes invokeSuspend
     * throw.
     */
    public int label;

    public PairBridgeJob(BridgeManager manager, String host, int port, String pin, Continuation completion) {
        // Arity 2 matches Function2: the scope value and the continuation.
        super(2, completion);
        this.manager = manager;
        this.host = host;
        this.port = port;
        this.pin = pin;
    }

    /**
     * Builds a fresh instance with the same captured arguments, bound to the new continuation, so
     * every launch starts at label 0.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PairBridgeJob(this.manager, this.host, this.port, this.pin, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope argument is ignored, and the fresh copy starts with Unit as its first result.
        return ((PairBridgeJob) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object probed;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Clears pending and status but keeps the current connection, so a saved bridge
                // stays shown during the probe.
                this.manager.state.setValue(new BridgeState(true, null, null, this.manager.current().connection));
                this.label = 1;
                // Copied to locals so the IO lambda captures the values rather than this job.
                String host = this.host;
                int port = this.port;
                probed = BuildersKt.withContext(Dispatchers.getIO(),
                        (Function2<Object, Object, Object>) (scope, continuation) -> BridgeHttp.probe(host, port), this);
                // When the probe suspended, the marker is returned up the chain, and resumption
                // re-enters this method with label 1.
                if (probed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return probed;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                // On resumption the probe's value arrives as result.
                probed = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Read after the probe, so a connection set in the meantime is not overwritten by a stale
        // one.
        BridgeState current = this.manager.current();
        if (probed instanceof String) {
            this.manager.state.setValue(new BridgeState(false, new TrustRequest(this.host, this.port, this.pin, (String) probed), null, current.connection));
        } else {
            // Any non-String probe result is taken as the TrustStatus to show.
            this.manager.state.setValue(new BridgeState(false, null, (TrustStatus) probed, current.connection));
        }
        return Unit.INSTANCE;
    }
}
