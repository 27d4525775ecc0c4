package app.monitor;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Pairs the latest local and cloud states into a Pair in that order. StateCollector reads first as
 * local and second as cloud, so swapping the arguments would invert mode selection.
 */
public final class CombineStatesJob extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ConnectionState local;
    public ConnectionState cloud;

    public CombineStatesJob(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ConnectionState localState = this.local;
        ConnectionState cloudState = this.cloud;
        return new Pair(localState, cloudState);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        ConnectionState localState = (ConnectionState) first;
        ConnectionState cloudState = (ConnectionState) second;
        Continuation completion = (Continuation) third;
        CombineStatesJob combineStatesJob = new CombineStatesJob(3, completion);
        combineStatesJob.local = localState;
        combineStatesJob.cloud = cloudState;
        return combineStatesJob.invokeSuspend(Unit.INSTANCE);
    }
}
