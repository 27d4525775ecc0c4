package app.background;

/**
 * Texts of the device settings (start on boot, keep Wi-Fi alive, run in background) and of the
 * keep-alive notification, in the order BridgeStrings and BackgroundStrings pass them.
 */
public final class BridgeFeature {
    public final String deviceTitle;
    public final String bootTitle;
    public final String bootDescription;
    public final String wifiTitle;
    public final String wifiDescription;
    public final String backgroundTitle;
    public final String backgroundDescription;
    public final String channelName;
    public final String channelDescription;
    public final String runningStatus;

    public BridgeFeature(String deviceTitle, String bootTitle, String bootDescription, String wifiTitle,
            String wifiDescription, String backgroundTitle, String backgroundDescription, String channelName,
            String channelDescription, String runningStatus) {
        this.deviceTitle = deviceTitle;
        this.bootTitle = bootTitle;
        this.bootDescription = bootDescription;
        this.wifiTitle = wifiTitle;
        this.wifiDescription = wifiDescription;
        this.backgroundTitle = backgroundTitle;
        this.backgroundDescription = backgroundDescription;
        this.channelName = channelName;
        this.channelDescription = channelDescription;
        this.runningStatus = runningStatus;
    }
}
