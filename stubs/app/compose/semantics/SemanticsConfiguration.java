// Stand-in for Compose UI's SemanticsConfiguration (app.compose.semantics.SemanticsConfiguration): props by key.
package app.compose.semantics;

public final class SemanticsConfiguration {
    public final java.util.Map<Object, Object> props = new java.util.LinkedHashMap<>();
}
