package app.telemetry;

import java.util.regex.Pattern;

/**
 * Tells whether a string is a lower-case DNS host name with at least two labels, such as
 * "brand.example". Such a name is safe inside a queue file name and an endpoint URL.
 */
public final class HostValidator {
    private static final Pattern HOST = Pattern.compile("^[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?(?:\\.[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?)+$");

    private HostValidator() {
    }

    public static boolean isValidHost(String host) {
        return host != null && host.length() <= 253 && HOST.matcher(host).matches();
    }
}
