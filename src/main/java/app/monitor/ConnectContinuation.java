/*
 * Runs MonitorClient.sync as a coroutine with two states, resuming within this same object. Label
 * 0 calls sync and passes itself as the continuation. Label 1 is entered when sync resumes after
 * suspending. Both paths end with Unit.
 */
package app.monitor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The coroutine StateCollector starts to (re)connect the cloud client: runs MonitorClient.sync. */
public final class ConnectContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MonitorClient client;
    public int label;

    public ConnectContinuation(MonitorClient client, Continuation completion) {
        super(2, completion);
        this.client = client;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the client is copied, so each invoke runs a fresh instance that starts at label 0.
        return new ConnectContinuation(this.client, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ConnectContinuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call so that a resume after suspension enters case 1
                // and rethrows any failure that sync ended with.
                this.label = 1;
                Object done = this.client.sync(this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
