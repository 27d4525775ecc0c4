package app.staff;

/**
 * Holds findStaff's state across suspension: input, identity, the resumed result and the step
 * label.
 */
public final class IdentityContinuation extends a4.c_2 {
    public Object input;
    public Identity identity;
    public Object result;
    public int label;
    public final StaffResolver owner;

    public IdentityContinuation(StaffResolver staffResolver, Y3.d_2 completion) {
        this.owner = staffResolver;
        super(completion);
    }

    @Override
    public final Object s(Object obj) throws AccessException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findStaff(this);
    }
}
