/*
 * Holds four composable lambdas that are created once when the class loads: the address, port and
 * PIN field labels and the cloud-only button text. Each one wraps a shared instance under a fixed
 * key, so every composition passes the same object.
 */
package app.bridge.pairing;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl addressLabel;
    public static final ComposableLambdaImpl portLabel;
    public static final ComposableLambdaImpl pinLabel;
    public static final ComposableLambdaImpl noBridgeLabel;

    static {
        addressLabel = new ComposableLambdaImpl(1664222103, BridgeFieldLabels.ADDRESS, false);
        portLabel = new ComposableLambdaImpl(103678515, BridgeFieldLabels.PORT, false);
        pinLabel = new ComposableLambdaImpl(1984327644, BridgeFieldLabels.PIN, false);
        noBridgeLabel = new ComposableLambdaImpl(1864035092, NoBridgeButton.INSTANCE, false);
    }
}
