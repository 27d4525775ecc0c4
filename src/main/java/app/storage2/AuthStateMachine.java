package app.storage2;

public final class AuthStateMachine extends a4.c_2 {
    public OrderClient L$0;
    public String L$1;
    public String L$2;
    public h4.a_2 L$3;
    public int I$0;
    public final OrderClient owner;
    public Object result;
    public int flags;

    public AuthStateMachine(OrderClient owner, Y3.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit in flags is set before re-entering requestWithRetry with this frame instead
        // of the original arguments.
        this.flags |= Integer.MIN_VALUE;
        return OrderClient.requestWithRetry(this.owner, null, null, null, this);
    }
}
