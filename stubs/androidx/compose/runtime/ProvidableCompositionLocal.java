// Stand-in for Jetpack Compose runtime's ProvidableCompositionLocal: consume gives its default value.
package androidx.compose.runtime;

public class ProvidableCompositionLocal extends CompositionLocal {
    public final Object defaultValue;

    public ProvidableCompositionLocal(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
