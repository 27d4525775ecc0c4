package app.telemetry;

import java.util.function.BiFunction;

/**
 * Adapts IntPlusFunction to java.util.function.BiFunction. A non-Integer result throws
 * ClassCastException.
 */
public final class IntegerBiFunction implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return (Integer) IntPlusFunction.INSTANCE.invoke(obj, obj2);
    }
}
