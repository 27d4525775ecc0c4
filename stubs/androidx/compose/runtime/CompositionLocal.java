// Stand-in for Jetpack Compose runtime's CompositionLocal.
package androidx.compose.runtime;

public class CompositionLocal {
}
