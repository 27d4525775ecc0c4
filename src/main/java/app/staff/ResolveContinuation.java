package app.staff;

public final class ResolveContinuation extends a4.c_2 {
    public Object result;
    public int label;
    public final StaffResolver owner;

    public ResolveContinuation(StaffResolver staffResolver, Y3.d_2 completion) {
        this.owner = staffResolver;
        super(completion);
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The high bit marks a resumption. resolveProfile is re-entered with null input and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveProfile(null, this);
    }
}
