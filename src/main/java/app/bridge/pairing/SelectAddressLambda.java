/*
 * A single-argument function that returns the d field of its t2.a_2 argument. One instance is
 * shared, and a null argument throws before the field is read.
 */
package app.bridge.pairing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectAddressLambda extends Lambda implements Function1 {

    public static final SelectAddressLambda INSTANCE = new SelectAddressLambda(1);

    public SelectAddressLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        t2.a_2 config = (t2.a_2) value;
        Intrinsics.checkNotNullParameter(config, "it");
        return config.d;
    }
}
