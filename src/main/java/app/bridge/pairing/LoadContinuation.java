package app.bridge.pairing;

import Y3.d_2;

import a4.c_2;

public final class LoadContinuation extends c_2 {

    public PairingViewModel receiver;
    public Object result;
    public int label;
    public final PairingViewModel owner;

    public LoadContinuation(PairingViewModel pairingViewModel, d_2 continuation) {
        super(continuation);
        this.owner = pairingViewModel;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so loadLocations continues from its
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return PairingViewModel.loadLocations(this.owner, this);
    }
}
