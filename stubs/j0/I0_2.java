// Stand-in for Jetpack Compose runtime's ProvidableCompositionLocal (j0.I0_2): consume gives its default value.
package j0;

public class I0_2 extends g0_2 {
    public final Object a;

    public I0_2(Object defaultValue) {
        this.a = defaultValue;
    }
}
