// Stand-in for Compose UI's SemanticsPropertiesAndroid.TestTagsAsResourceId key (V0.p_2.a).
package V0;

public final class p_2 {
    public static final s_2 a = new s_2();
}
