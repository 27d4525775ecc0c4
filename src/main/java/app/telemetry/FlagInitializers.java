package app.telemetry;

import kotlin.jvm.functions.Function0;

/**
 * Initializers of FeatureFlags' lazy values. Nothing in the code says more of the flag than its
 * name, so it starts enabled.
 */
public final class FlagInitializers {
    public static final Function0<Boolean> ENABLED = () -> Boolean.TRUE;

    private FlagInitializers() {
    }
}
