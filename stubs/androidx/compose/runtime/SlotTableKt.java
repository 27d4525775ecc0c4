// Stand-in for Jetpack Compose runtime's slot-table group helpers isNode and nodeCount; compile-only (the
// stand-in composer keeps no slot table).
package androidx.compose.runtime;

public final class SlotTableKt {
    private SlotTableKt() {
    }

    public static boolean isNode(int[] groups, int address) {
        return false;
    }

    public static int nodeCount(int[] groups, int address) {
        return 0;
    }
}
