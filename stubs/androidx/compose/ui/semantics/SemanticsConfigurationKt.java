// Stand-in for Compose UI's SemanticsConfiguration.getOrNull (SemanticsConfigurationKt).
package androidx.compose.ui.semantics;

public final class SemanticsConfigurationKt {
    private SemanticsConfigurationKt() {
    }

    public static Object getOrNull(SemanticsConfiguration config, Object key) {
        return config.props.get(key);
    }
}
