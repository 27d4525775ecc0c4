package app.bridge.pairing;

import Y3.d_2;

import a4.c_2;

public final class RefreshContinuation extends c_2 {

    public PairingViewModel receiver;
    public Object result;
    public int label;
    public final PairingViewModel owner;

    public RefreshContinuation(PairingViewModel pairingViewModel, d_2 continuation) {
        super(continuation);
        this.owner = pairingViewModel;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resume signIn is called with nulls, because the continuation's saved state carries
        // the real values.
        return this.owner.signIn(null, null, this);
    }
}
