// Stand-in for Jetpack Compose runtime's State: a value a composable reads.
package androidx.compose.runtime;

public interface State<T> {
    T getValue();
}
