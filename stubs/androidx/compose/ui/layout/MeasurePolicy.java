// Stand-in for Compose UI's MeasurePolicy: it only says which layout the node is.
package androidx.compose.ui.layout;

public final class MeasurePolicy {
    public static final int COLUMN = 0;
    public static final int ROW = 1;
    public static final int BOX = 2;

    public final int kind;

    public MeasurePolicy(int kind) {
        this.kind = kind;
    }
}
