/*
 * Adapts a view-model action to a Kotlin no-argument function. invoke casts the bound receiver to
 * PairingViewModel, calls the action that variant selects, and returns Unit.
 */
package reference;

import app.bridge.pairing.PairingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to one of the view model's no-argument actions, by variant: 2 retryLocations,
 * 3 skipBridgePairing, 4 repairBridge.
 */
public final class NoArgMethodReference extends FunctionReferenceImpl implements Function0 {
    public final int variant;

    public NoArgMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // receiver is the object passed to the super constructor. It must be a PairingViewModel,
        // or this cast throws ClassCastException.
        PairingViewModel viewModel = (PairingViewModel) this.receiver;
        switch (this.variant) {
            case 2:
                viewModel.retryLocations();
                break;
            case 3:
                viewModel.skipBridgePairing();
                break;
            // Every variant other than 2 or 3 lands here, not only 4.
            default:
                viewModel.repairBridge();
                break;
        }
        return Unit.INSTANCE;
    }
}
