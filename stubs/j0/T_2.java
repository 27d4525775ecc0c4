// Stand-in for Jetpack Compose runtime's MutableState under its shrunk name j0.T_2.
package j0;

public interface T_2 extends androidx.compose.runtime.MutableState, H0_2 {
}
