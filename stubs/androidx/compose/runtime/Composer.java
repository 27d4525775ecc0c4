// Stand-in for Jetpack Compose runtime's Composer interface by its readable name; the stand-in composer j0.p_2 is one.
package androidx.compose.runtime;

public interface Composer {
}
