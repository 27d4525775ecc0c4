package bridge;

import java.util.Objects;

import app.monitor.BridgeConfig;

/**
 * What the bridge pairing shows: busy while a request runs, the pairing waiting for the code
 * comparison, the last problem, and the paired bridge.
 */
public final class BridgeState {
    public final boolean busy;
    public final TrustRequest pending;
    public final TrustStatus status;
    public final BridgeConfig connection;

    public BridgeState(boolean busy, TrustRequest pending, TrustStatus status, BridgeConfig connection) {
        this.busy = busy;
        this.pending = pending;
        this.status = status;
        this.connection = connection;
    }

    /** Copies src; each bit set in mask keeps src's field: 1 busy, 2 pending, 4 status, 8 connection. */
    public static BridgeState copy(BridgeState src, boolean busy, TrustRequest pending, TrustStatus status,
            BridgeConfig connection, int mask) {
        return new BridgeState(
                (mask & 1) != 0 ? src.busy : busy,
                (mask & 2) != 0 ? src.pending : pending,
                (mask & 4) != 0 ? src.status : status,
                (mask & 8) != 0 ? src.connection : connection);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BridgeState)) return false;
        BridgeState that = (BridgeState) other;
        return this.busy == that.busy && Objects.equals(this.pending, that.pending)
                && this.status == that.status && Objects.equals(this.connection, that.connection);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.busy, this.pending, this.status, this.connection);
    }

    @Override
    public String toString() {
        return "BridgeState(busy=" + this.busy + ", pending=" + this.pending + ", status=" + this.status
                + ", connection=" + this.connection + ")";
    }
}
