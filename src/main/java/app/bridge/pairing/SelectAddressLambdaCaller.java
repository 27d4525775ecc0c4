package app.bridge.pairing;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;

import androidx.compose.ui.input.pointer.PointerInputScope;
import app.gestures.CallbackAdapter;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The panel's pointer-input block, a suspend function of the pointer scope: it waits for taps and
 * runs callback on a long press (through CallbackAdapter). PairingCollector.kt is the same block
 * written against SuspendLambda, which Kotlin code can't extend.
 */
public final class SelectAddressLambdaCaller extends Lambda implements Function2 {
    public final Function0 callback;

    public SelectAddressLambdaCaller(Function0 callback, Continuation completion) {
        super(2);
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return TapGestureDetectorKt.detectTapGestures((PointerInputScope) scope, new CallbackAdapter(this.callback, 3), null, (Continuation) continuation, 13);
    }
}
