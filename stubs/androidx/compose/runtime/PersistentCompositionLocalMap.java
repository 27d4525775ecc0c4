// Stand-in for Jetpack Compose runtime's PersistentCompositionLocalMap.
package androidx.compose.runtime;

public interface PersistentCompositionLocalMap {
}
