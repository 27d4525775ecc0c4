// Stand-in for Jetpack Compose runtime's Operation.ObjectParameter equality (equals-impl0 of the value class):
// a(parameter, other). It keeps this name: the change-list operations copied from the runtime
// (androidx.compose.runtime.changelist) call it.
package app.compose.util;

public final class e7 {
    private e7() {
    }

    public static boolean a(int parameter, int other) {
        return parameter == other;
    }
}
