package app.monitor;

import app.core.ServiceFactory;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsContinuation extends ContinuationImpl {
    public final ServiceFactory owner;
    public ServiceFactory store;
    public Object result;
    public int label;

    public PrefsContinuation(ServiceFactory serviceFactory, Continuation completion) {
        super(completion);
        this.owner = serviceFactory;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks this as a resumed call, so readSettings continues with the stored result
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readSettings(this);
    }
}
