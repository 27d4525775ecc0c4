package app.telemetry;

import lazy.LazyValue;
import lazy.LazyValues;

public abstract class FeatureFlags {
    public static final LazyValue enabled = LazyValues.of(FlagInitializers.ENABLED);

    /**
     * Unboxes the lazily computed value, so a null value would throw.
     */
    public static boolean isEnabled() {
        return ((Boolean) enabled.getValue()).booleanValue();
    }
}
