package app.bridge.pairing;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl addressLabel;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl portLabel;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pinLabel;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl noBridgeLabel;

    static {
        addressLabel = new androidx.compose.runtime.internal.ComposableLambdaImpl(1664222103, BridgeFieldLabels.ADDRESS, false);
        portLabel = new androidx.compose.runtime.internal.ComposableLambdaImpl(103678515, BridgeFieldLabels.PORT, false);
        pinLabel = new androidx.compose.runtime.internal.ComposableLambdaImpl(1984327644, BridgeFieldLabels.PIN, false);
        noBridgeLabel = new androidx.compose.runtime.internal.ComposableLambdaImpl(1864035092, NoBridgeButton.INSTANCE, false);
    }
}
