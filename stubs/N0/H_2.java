// Stand-in for Compose UI's MeasurePolicy (N0.H_2): it only says which layout the node is.
package N0;

public final class H_2 {
    public static final int COLUMN = 0;
    public static final int ROW = 1;
    public static final int BOX = 2;

    public final int kind;

    public H_2(int kind) {
        this.kind = kind;
    }
}
