package app.telemetry;

import java.util.Locale;

/**
 * Brand domains as the telemetry endpoint and queue use them.
 */
public final class BrandNames {
    private BrandNames() {
    }

    /** The trimmed, lower-case domain when it is a valid host, else null. */
    public static String normalize(String brand) {
        if (brand == null) {
            return null;
        }
        String domain = brand.trim().toLowerCase(Locale.ROOT);
        return HostValidator.isValidHost(domain) ? domain : null;
    }
}
