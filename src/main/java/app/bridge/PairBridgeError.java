package app.bridge;

/** The bridge's certificate differs from the expected one; detail is the code it presented. */
public final class PairBridgeError {
    public final String detail;

    public PairBridgeError(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "PairBridgeError(detail=" + this.detail + ")";
    }
}
