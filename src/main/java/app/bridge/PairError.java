package app.bridge;

/** Pairing failed for a reason told by message (an HTTP status, a network error, no token). */
public final class PairError {
    public final String message;

    public PairError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PairError(message=" + this.message + ")";
    }
}
