package app.monitor;

import app.core.ServiceFactory;

public final class PrefsContinuation extends a4.c_2 {
    public final ServiceFactory owner;
    public ServiceFactory store;
    public Object result;
    public int flags;

    public PrefsContinuation(ServiceFactory serviceFactory, Y3.d_2 completion) {
        super(completion);
        this.owner = serviceFactory;
    }

    @Override
    public final Object s(Object value) {
        this.result = value;
        // The sign bit marks this as a resumed call, so loadPrefs continues with the stored result
        // instead of starting over.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadPrefs(this);
    }
}
