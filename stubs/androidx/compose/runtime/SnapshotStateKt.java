// Stand-in for Jetpack Compose runtime's SnapshotStateKt.mutableStateOf (the policy is not used).
package androidx.compose.runtime;

public final class SnapshotStateKt {
    private SnapshotStateKt() {
    }

    public static MutableState mutableStateOf(Object value, Object policy) {
        return new SnapshotMutableStateImpl(value);
    }
}
