package app.monitor;

public final class ServiceContinuation extends a4.c_2 {
    public final RedactionPass owner;
    public RedactionPass pass;
    public Object result;
    public int flags;

    public ServiceContinuation(RedactionPass redactionPass, Y3.d_2 completion) {
        super(completion);
        this.owner = redactionPass;
    }

    @Override
    public final Object s(Object value) {
        this.result = value;
        // The sign bit marks a resumption, so observe picks up the stored result rather than
        // restarting.
        this.flags |= Integer.MIN_VALUE;
        return RedactionPass.observe(this.owner, this);
    }
}
