/*
 * Keeps the state of a suspended RedactionPass.observe call; on resume it stores the result, sets
 * the sign bit of label, and passes itself back to observe so observe carries on where it stopped.
 */
package app.monitor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public final RedactionPass owner;
    public RedactionPass pass;
    public Object result;
    public int label;

    public ServiceContinuation(RedactionPass redactionPass, Continuation completion) {
        super(completion);
        this.owner = redactionPass;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return RedactionPass.observe(this.owner, this);
    }
}
