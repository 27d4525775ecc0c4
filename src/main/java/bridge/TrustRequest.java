/*
 * An immutable value holding one pairing's address, PIN and the certificate code to compare.
 * Equality and hashing cover all four fields. PairBridgeJob sets the PIN, and certificateChanged
 * builds requests without one.
 */
package bridge;

/** A pairing waiting for the user to compare the bridge's code with the computer screen. */
public final class TrustRequest {
    public final String host;
    public final int port;
    public final String pin;
    public final String fingerprint;

    public TrustRequest(String host, int port, String pin, String fingerprint) {
        this.host = host;
        this.port = port;
        this.pin = pin;
        this.fingerprint = fingerprint;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrustRequest)) return false;
        TrustRequest that = (TrustRequest) other;
        // host and fingerprint are compared with equals, so both must be non-null; pin is compared
        // null-safely.
        return this.port == that.port && this.host.equals(that.host)
                && java.util.Objects.equals(this.pin, that.pin) && this.fingerprint.equals(that.fingerprint);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.host, this.port, this.pin, this.fingerprint);
    }

    @Override
    public String toString() {
        // The PIN is left out, so printing a request, or a BridgeState holding one, does not show
        // it.
        return "TrustRequest(host=" + this.host + ", port=" + this.port + ", fingerprint=" + this.fingerprint + ")";
    }
}
