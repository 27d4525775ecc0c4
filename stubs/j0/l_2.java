// Stand-in for Jetpack Compose runtime's Composer.Companion (j0.l_2): a is Composer.Empty, the "nothing remembered" sentinel.
package j0;

public final class l_2 {
    public static final O_2 a = new O_2();
}
