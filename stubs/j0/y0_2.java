// Stand-in for Jetpack Compose runtime's SlotWriter; compile-only (the stand-in composer keeps no slot table).
// Fields: b groups, r currentGroup, s currentGroupEnd, t parent. Methods: c anchorIndex, o groupIndexToAddress,
// y parent(groups, index), q indexInGroup, p groupSize, x node, I startGroup, E skipGroup, i endGroup. The class
// and its members keep these names: the change-list operations copied from the runtime
// (androidx.compose.runtime.changelist) call them.
package j0;

import androidx.compose.runtime.Anchor;

public class y0_2 {
    public int[] b = new int[0];
    public int r;
    public int s;
    public int t;

    public int c(Anchor anchor) {
        return anchor.location;
    }

    public int o(int index) {
        return index;
    }

    public int y(int[] groups, int index) {
        return -1;
    }

    public boolean q(int index, int group) {
        return false;
    }

    public int p(int index) {
        return 1;
    }

    public Object x(int index) {
        return null;
    }

    public void I() {
        r++;
    }

    public int E() {
        r++;
        return 0;
    }

    public void i() {
    }
}
