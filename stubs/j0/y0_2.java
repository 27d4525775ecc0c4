// Stand-in for Jetpack Compose runtime's SlotWriter (j0.y0_2); compile-only (the androidx.compose.runtime.changelist operations):
// the stand-in composer keeps no slot table.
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

    public boolean q(int group, int index) {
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
