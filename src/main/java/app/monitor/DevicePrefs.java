/*
 * Immutable pair of the saved location choice and bridge configuration, either of which may be
 * null. equals compares both fields with null-safe checks. hashCode combines them as 31 times the
 * location hash plus the bridge hash, counting a null as 0.
 */
package app.monitor;

import kotlin.jvm.internal.Intrinsics;

public final class DevicePrefs {
    public final BridgeConfig bridge;
    public final LocationChoice location;

    /**
     * The constructor takes location first and bridge second, the reverse of the field declaration
     * order above.
     */
    public DevicePrefs(LocationChoice locationChoice, BridgeConfig bridgeConfig) {
        this.location = locationChoice;
        this.bridge = bridgeConfig;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevicePrefs)) {
            return false;
        }
        DevicePrefs devicePrefs = (DevicePrefs) other;
        return Intrinsics.areEqual(this.location, devicePrefs.location) && Intrinsics.areEqual(this.bridge, devicePrefs.bridge);
    }

    @Override
    public final int hashCode() {
        LocationChoice locationChoice = this.location;
        int result = (locationChoice == null ? 0 : locationChoice.hashCode()) * 31;
        BridgeConfig bridgeConfig = this.bridge;
        return result + (bridgeConfig != null ? bridgeConfig.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DevicePrefs(location=" + this.location + ", bridge=" + this.bridge + ")";
    }
}
