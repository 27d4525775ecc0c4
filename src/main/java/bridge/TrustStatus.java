package bridge;

/**
 * What the bridge pairing last ran into, one per PairingStep text. Reordering changes ordinal().
 */
public enum TrustStatus {
    /** The user said the code on the computer screen differs. */
    FP_REJECTED,
    /** The bridge presented another code while pairing; the new code is pending comparison. */
    FP_CHANGED,
    /** The bridge reported another code after the PIN; the pairing was undone. */
    CANCELLED,
    /** As CANCELLED, but undoing failed, so a record may remain on the bridge. */
    CANCELLED_RECORD_LEFT,
    /** The bridge answers, but not over TLS. */
    NO_TLS,
    /** The TLS handshake with the bridge failed. */
    TLS_FAILED,
    /** Nothing answers at the address. */
    UNREACHABLE,
    /** The bridge refused the PIN. */
    BAD_PIN,
    /** The bridge refused too many attempts. */
    RATE_LIMITED,
    /** Any other pairing failure. */
    PAIR_FAILED,
    /** The paired bridge now presents another certificate; the new code is pending. */
    CERT_CHANGED
}
