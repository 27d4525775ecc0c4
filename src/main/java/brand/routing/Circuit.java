package brand.routing;

import timber.log.Timber;

/**
 * Which provider's backend a request runs on.
 */
public enum Circuit {
    AWS,
    YC;

    /**
     * Created once, when the enum class is first loaded.
     */
    public static final Timber logger = new Timber(16);
}
