// Stand-in for Jetpack Compose runtime's SkippableUpdater (j0.t0_2).
package j0;

public final class t0_2 {
    public final p_2 a;

    public t0_2(p_2 composer) {
        this.a = composer;
    }
}
