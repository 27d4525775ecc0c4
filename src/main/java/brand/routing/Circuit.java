package brand.routing;

/**
 * Which provider's backend a request runs on.
 */
public enum Circuit {
    AWS,
    YC;

    /**
     * Created once, when the enum class is first loaded.
     */
    public static final K3.a_2 logger = new K3.a_2(16);
}
