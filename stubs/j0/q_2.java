// Stand-in for Jetpack Compose runtime's merged statics (j0.q_2): invalidApplier, Updater.set,
// updateChangedFlags and mutableStateOf.
package j0;

import androidx.compose.runtime.ComposerImpl;

public final class q_2 {
    private q_2() {
    }

    public static void D() {
        throw new IllegalStateException("Invalid applier");
    }

    /** Updater.set: a measure policy or a modifier goes to the node being built; other setters are ignored. */
    public static void O(Object setter, ComposerImpl composer, Object value) {
        composer.setOnNode(value);
    }

    public static int P(int flags) {
        return flags;
    }

    public static T_2 H(Object value, Object policy) {
        return new SnapshotState(value);
    }

    /** runtimeCheck */
    public static void M(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Check failed");
        }
    }

    /** isNode (slot-table groups; compile-only) */
    public static boolean l(int[] groups, int address) {
        return false;
    }

    /** nodeCount (slot-table groups; compile-only) */
    public static int n(int[] groups, int address) {
        return 0;
    }
}
