// Stand-in for Jetpack Compose runtime's State under its shrunk name j0.H0_2.
package j0;

public interface H0_2 extends androidx.compose.runtime.State {
}
