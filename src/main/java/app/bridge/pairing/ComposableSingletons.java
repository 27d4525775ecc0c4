package app.bridge.pairing;

public abstract class ComposableSingletons {
    public static final r0.a_2 addressLabel;
    public static final r0.a_2 portLabel;
    public static final r0.a_2 pinLabel;
    public static final r0.a_2 noBridgeLabel;

    static {
        addressLabel = new r0.a_2(1664222103, BridgeFieldLabels.ADDRESS, false);
        portLabel = new r0.a_2(103678515, BridgeFieldLabels.PORT, false);
        pinLabel = new r0.a_2(1984327644, BridgeFieldLabels.PIN, false);
        noBridgeLabel = new r0.a_2(1864035092, NoBridgeButton.INSTANCE, false);
    }
}
