/*
 * Runs the confirm step of bridge pairing as a resumable coroutine body, with label tracking its
 * progress. At label 0 it marks the manager busy while the request stays pending, then runs
 * PairDevice on the IO dispatcher. At label 1 it takes PairDevice's outcome. Success stores the
 * new connection and then passes it to the manager's onPaired. A PairBridgeError leaves a new
 * pending request for another comparison. Each other outcome maps to one TrustStatus, with nothing
 * left pending. Outcomes other than success keep whatever connection the manager held after the
 * pairing ran.
 */
package bridge;

import app.bridge.PairBridgeError;
import app.bridge.PairCancelled;
import app.bridge.PairForbidden;
import app.bridge.PairRateLimited;
import app.bridge.PairSuccess;
import app.monitor.PairDevice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Second step of pairing, after the user confirmed the code: sends the PIN to the bridge pinned to
 * that code and shows the outcome. A paired bridge goes to the manager's onPaired.
 */
public final class TrustConfirmTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BridgeManager manager;
    public final TrustRequest request;
    /**
     * 0 before the first run and 1 while PairDevice runs; any other value throws.
     */
    public int label;

    public TrustConfirmTask(BridgeManager manager, TrustRequest request, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh instance bound to the new continuation, so each launch starts at label 0 with
        // the same request.
        return new TrustConfirmTask(this.manager, this.request, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TrustConfirmTask) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Read once into a local, so both the busy step and the outcome step use the same request.
        TrustRequest request = this.request;
        Object outcome;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Keeps the request pending while busy, so the screen still shows the code being
                // confirmed.
                this.manager.state.setValue(new BridgeState(true, request, null, this.manager.current().connection));
                this.label = 1;
                outcome = BuildersKt.withContext(Dispatchers.getIO(),
                        new PairDevice(request.fingerprint, request.pin, request.host, request.port, this.manager.network, null), this);
                // Returns the suspension marker; the IO result comes back through result with
                // label 1.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                outcome = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        BridgeState current = this.manager.current();
        if (outcome instanceof PairSuccess) {
            PairSuccess success = (PairSuccess) outcome;
            // The state is set before onPaired runs, so the callback already sees the paired
            // connection with nothing pending.
            this.manager.state.setValue(new BridgeState(false, null, null, success.config));
            this.manager.onPaired.invoke(success.config);
        } else if (outcome instanceof PairBridgeError) {
            // The bridge presented another code than the compared one: compare the new one.
            TrustRequest changed = new TrustRequest(request.host, request.port, request.pin, ((PairBridgeError) outcome).detail);
            // The new request keeps the PIN, so confirming the new code needs no new PIN entry.
            // The new code is taken from the error's detail.
            this.manager.state.setValue(new BridgeState(false, changed, TrustStatus.FP_CHANGED, current.connection));
        } else {
            TrustStatus status;
            if (outcome instanceof PairCancelled) {
                // recordLeft picks CANCELLED_RECORD_LEFT, which means undoing the pairing on the
                // bridge failed.
                status = ((PairCancelled) outcome).recordLeft ? TrustStatus.CANCELLED_RECORD_LEFT : TrustStatus.CANCELLED;
            } else if (outcome == PairForbidden.INSTANCE) {
                // Compared by identity with the singleton instances of PairForbidden and
                // PairRateLimited.
                status = TrustStatus.BAD_PIN;
            } else if (outcome == PairRateLimited.INSTANCE) {
                status = TrustStatus.RATE_LIMITED;
            } else {
                // Every unmatched outcome becomes PAIR_FAILED.
                status = TrustStatus.PAIR_FAILED;
            }
            // Clears the pending request, so the user must start pairing again after any of these
            // statuses.
            this.manager.state.setValue(new BridgeState(false, null, status, current.connection));
        }
        return Unit.INSTANCE;
    }
}
