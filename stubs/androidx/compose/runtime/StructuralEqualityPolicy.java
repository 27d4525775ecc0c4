// Stand-in for Jetpack Compose runtime's StructuralEqualityPolicy (what structuralEqualityPolicy() gives).
package androidx.compose.runtime;

public final class StructuralEqualityPolicy {
    public static final StructuralEqualityPolicy INSTANCE = new StructuralEqualityPolicy();

    private StructuralEqualityPolicy() {
    }
}
