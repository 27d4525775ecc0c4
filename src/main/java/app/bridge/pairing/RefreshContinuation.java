/*
 * Holds the suspended state of PairingViewModel.signIn between resumptions. On resume it stores
 * the result and sets label's top bit. It then calls signIn again with null for both other
 * arguments and itself as the continuation.
 */
package app.bridge.pairing;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    public PairingViewModel receiver;
    public Object result;
    public int label;
    public final PairingViewModel owner;

    public RefreshContinuation(PairingViewModel pairingViewModel, Continuation continuation) {
        super(continuation);
        this.owner = pairingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.signIn(null, null, this);
    }
}
