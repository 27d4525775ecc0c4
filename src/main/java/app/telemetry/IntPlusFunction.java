package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Sums two Integer values; IntegerBiFunction hands it to Map.merge as a counter step.
 */
public final class IntPlusFunction extends Lambda implements Function2 {
    public static final IntPlusFunction INSTANCE = new IntPlusFunction();

    public IntPlusFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return Integer.valueOf(((Integer) first).intValue() + ((Integer) second).intValue());
    }
}
