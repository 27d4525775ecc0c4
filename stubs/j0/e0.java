// Stand-in for Jetpack Compose runtime's PersistentCompositionLocalMap (j0.e0).
package j0;

public interface e0 {
}
