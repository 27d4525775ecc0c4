// Stand-in for Jetpack Compose runtime's Composer interface by its readable name; the stand-in composer androidx.compose.runtime.ComposerImpl is one.
package androidx.compose.runtime;

public interface Composer {
}
