package app.gestures;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A gesture handler (given the press offset) that runs a no-argument callback. */
public final class CallbackAdapter extends Lambda implements Function1 {
    public final Function0 callback;
    public final int variant;

    public CallbackAdapter(Function0 callback, int variant) {
        super(1);
        this.callback = callback;
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object offset) {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
