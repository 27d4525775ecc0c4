/*
 * Holds the suspended state of PairingViewModel.loadLocations between resumptions. On resume it
 * stores the result and sets the top bit of label to mark that a call is resuming. It then
 * re-enters loadLocations, passing itself.
 */
package app.bridge.pairing;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public PairingViewModel receiver;
    public Object result;
    public int label;
    public final PairingViewModel owner;

    public LoadContinuation(PairingViewModel pairingViewModel, Continuation continuation) {
        super(continuation);
        this.owner = pairingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return PairingViewModel.loadLocations(this.owner, this);
    }
}
