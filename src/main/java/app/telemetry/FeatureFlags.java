package app.telemetry;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FeatureFlags {
    public static final Lazy enabled = LazyKt.lazy(FlagInitializers.ENABLED);

    /**
     * Unboxes the lazily computed value, so a null value would throw.
     */
    public static boolean isEnabled() {
        return ((Boolean) enabled.getValue()).booleanValue();
    }
}
