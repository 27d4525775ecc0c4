package app.storage2;

public final class ContinuationWrapper extends a4.c_2 {
    public final A1.i_2 owner;
    public Object result;
    public int flags;

    public ContinuationWrapper(A1.i_2 owner, Y3.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit in flags is set before re-entering owner.s with this frame.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.s(null, this);
    }
}
