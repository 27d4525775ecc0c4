package app.monitor;

public final class SyncContinuation extends a4.c_2 {
    public final MonitorClient owner;
    public MonitorClient client;
    public String bridgeToken;
    public String hostName;
    public String pairingPin;
    public J4.u_2 requestBuilder;
    public int flags;
    public Object result;

    public SyncContinuation(MonitorClient monitorClient, Y3.d_2 completion) {
        super(completion);
        this.owner = monitorClient;
    }

    @Override
    public final Object s(Object value) {
        this.result = value;
        // The sign bit marks this as a resumption. The fields above hold sync's local values
        // across the suspension.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
