// Stand-in for Jetpack Compose runtime's Composer.Empty type (j0.O_2); S is structuralEqualityPolicy().
package j0;

public final class O_2 {
    public static final Object S = new Object();
}
