// Stand-in for Jetpack Compose runtime's CompositionLocal (j0.g0_2).
package j0;

public class g0_2 {
}
