package app.bridge;

/**
 * The bridge answered the pairing with a code other than the one compared on the computer screen,
 * so the pairing was cancelled. recordLeft tells that the bridge may still hold a record of this
 * device because undoing the pairing failed.
 */
public final class PairCancelled {
    public final String fingerprint;
    public final boolean recordLeft;

    public PairCancelled(String fingerprint, boolean recordLeft) {
        this.fingerprint = fingerprint;
        this.recordLeft = recordLeft;
    }

    @Override
    public String toString() {
        return "PairCancelled(fingerprint=" + this.fingerprint + ", recordLeft=" + this.recordLeft + ")";
    }
}
