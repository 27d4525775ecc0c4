package brand.routing;

/**
 * Process-wide brand state; code reads [currentBrand] directly.
 */
public abstract class BrandHolder {

    /**
     * Volatile, so a brand set on one thread is seen by readers on other threads.
     */
    public static volatile BrandInfo currentBrand = BrandRegistry.primaryBrand; // Default to primary brand

    public static volatile boolean initialized = false;
}
