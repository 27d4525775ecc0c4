package app.monitor;

/**
 * Pairs the latest local and cloud states into U3.i_2 in that order. StateCollector reads O as
 * local and P as cloud, so swapping the arguments would invert mode selection.
 */
public final class CombineStatesJob extends a4.i_2 implements h4.f {
    public ConnectionState local;
    public ConnectionState cloud;

    public CombineStatesJob(int arity, Y3.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object s(Object result) {
        U3.a_2.e(result);
        ConnectionState localState = this.local;
        ConnectionState cloudState = this.cloud;
        return new U3.i_2(localState, cloudState);
    }

    @Override
    public final Object g(Object first, Object second, Object third) {
        ConnectionState localState = (ConnectionState) first;
        ConnectionState cloudState = (ConnectionState) second;
        Y3.d_2 completion = (Y3.d_2) third;
        CombineStatesJob combineStatesJob = new CombineStatesJob(3, completion);
        combineStatesJob.local = localState;
        combineStatesJob.cloud = cloudState;
        return combineStatesJob.s(U3.y_2.a);
    }
}
