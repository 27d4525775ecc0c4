// Stand-in for Compose UI's SemanticsConfiguration.getOrNull (app.compose.util.SemanticsConfigurationUtils.get).
package app.compose.util;

public final class SemanticsConfigurationUtils {
    private SemanticsConfigurationUtils() {
    }

    public static Object get(app.compose.semantics.SemanticsConfiguration config, Object key) {
        return config.props.get(key);
    }
}
