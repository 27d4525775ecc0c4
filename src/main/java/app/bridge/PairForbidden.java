package app.bridge;

/** The bridge refused the PIN (HTTP 403): wrong or expired. */
public final class PairForbidden {
    public static final PairForbidden INSTANCE = new PairForbidden();

    private PairForbidden() {
    }

    @Override
    public String toString() {
        return "PairForbidden";
    }
}
