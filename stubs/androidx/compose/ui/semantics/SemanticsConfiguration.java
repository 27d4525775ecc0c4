// Stand-in for Compose UI's SemanticsConfiguration: props by key.
package androidx.compose.ui.semantics;

public final class SemanticsConfiguration {
    public final java.util.Map<Object, Object> props = new java.util.LinkedHashMap<>();
}
