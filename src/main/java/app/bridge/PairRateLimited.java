package app.bridge;

/** The bridge refused the attempt because of too many attempts (HTTP 429). */
public final class PairRateLimited {
    public static final PairRateLimited INSTANCE = new PairRateLimited();

    private PairRateLimited() {
    }

    @Override
    public String toString() {
        return "PairRateLimited";
    }
}
