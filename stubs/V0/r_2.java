// Stand-in for Compose UI's delegated-property array of SemanticsPropertiesAndroid (V0.r_2.a).
package V0;

public final class r_2 {
    public static final kotlin.reflect.KProperty[] a = new kotlin.reflect.KProperty[1];
}
