package app.bridge;

import app.monitor.BridgeConfig;

/** The bridge accepted the PIN; config is the connection to keep. */
public final class PairSuccess {
    public final BridgeConfig config;

    public PairSuccess(BridgeConfig config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "PairSuccess(config=" + this.config + ")";
    }
}
