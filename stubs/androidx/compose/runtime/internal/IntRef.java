// Stand-in for Jetpack Compose runtime's IntRef: a mutable int (element).
package androidx.compose.runtime.internal;

public class IntRef {
    public int element;
}
