/*
 * Function references that let the screens call PairingViewModel through a Function3. Variants 0
 * and 1 forward a code, a PIN and a continuation to signInWithQrCode and return its result. Any
 * other variant handles the bridge pairing request itself: it checks the endpoint and pairing
 * code, then starts a PairBridgeJob on the BridgeManager's scope unless the bridge is busy, and
 * returns Unit.
 */
package app.display.ui;

import app.bridge.pairing.PairingViewModel;

import bridge.BridgeManager;
import bridge.BridgeState;
import bridge.PairBridgeJob;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class BridgeRequestReference extends FunctionReferenceImpl implements Function3 {
    public final int variant;

    public BridgeRequestReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0: {
                String code = (String) p1;
                String pin = (String) p2;
                Continuation continuation = (Continuation) p3;
                // The result is returned directly, so the caller gets whatever the suspend call
                // yields, including the suspension marker when it suspends.
                return ((PairingViewModel) this.receiver).signInWithQrCode(code, pin, continuation);
            }
            case 1: {
                String code = (String) p1;
                String pin = (String) p2;
                Continuation continuation = (Continuation) p3;
                return ((PairingViewModel) this.receiver).signInWithQrCode(code, pin, continuation);
            }
            default: {
                String endpoint = (String) p1;
                // The port arrives boxed as a Number; a null port already fails at this unboxing,
                // and the value is passed on without a range check.
                int port = ((Number) p2).intValue();
                String pairingCode = (String) p3;
                // A null endpoint or pairing code throws here, before any bridge state is read.
                Intrinsics.checkNotNullParameter(endpoint, "p0");
                Intrinsics.checkNotNullParameter(pairingCode, "p2");
                PairingViewModel pairingViewModel = (PairingViewModel) this.receiver;
                pairingViewModel.getClass();
                BridgeManager bridgeManager = pairingViewModel.bridgeManager;
                bridgeManager.getClass();
                // Ignore new pairing requests while one is in progress
                if (!((BridgeState) bridgeManager.state.getValue()).busy) {
                    String trimmedEndpoint = StringsKt.trim(endpoint).toString();
                    PairBridgeJob job = new PairBridgeJob(bridgeManager, trimmedEndpoint, port, pairingCode, null);
                    // launch returns at once, so invoke does not wait for pairing to finish and
                    // returns Unit either way.
                    BuildersKt.launch(bridgeManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
