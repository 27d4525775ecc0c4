/*
 * Adapts IntPlusFunction.INSTANCE to java.util.function.BiFunction, casting its result to Integer.
 */
package app.telemetry;

import java.util.function.BiFunction;

public final class IntegerBiFunction implements BiFunction {
    @Override
    public final Object apply(Object first, Object second) {
        return (Integer) IntPlusFunction.INSTANCE.invoke(first, second);
    }
}
