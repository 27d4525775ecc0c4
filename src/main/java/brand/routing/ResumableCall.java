package brand.routing;

import telemetry.EventBatch;

/** Continuation state for [EventBatch.resolveRegion]; keeps the resume state. */
public final class ResumableCall extends a4.c_2 {
    public final EventBatch owner;
    public Object result;
    public int state;
    public EventBatch first;
    public EventBatch second;

    public ResumableCall(EventBatch owner, Y3.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object dummy) {
        this.result = dummy;
        // Sets the sign bit and keeps the lower bits of state, then re-enters resolveRegion with
        // this object.
        this.state |= Integer.MIN_VALUE;

        return owner.resolveRegion(this);
    }
}
