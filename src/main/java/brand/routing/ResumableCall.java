package brand.routing;

import app.telemetry.StateHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for [StateHolder.resolveDecision]; keeps the resume state. */
public final class ResumableCall extends ContinuationImpl {
    public final StateHolder owner;
    public Object result;
    public int state;
    public StateHolder first;
    public StateHolder second;

    public ResumableCall(StateHolder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits of state, then re-enters resolveDecision with
        // this object.
        this.state |= Integer.MIN_VALUE;

        return owner.resolveDecision(this);
    }
}
