// Stand-in for Jetpack Compose runtime's Applier (j0.d_2).
package j0;

public interface d_2 {
}
