// Stand-in for Compose foundation's RowScopeInstance, the RowScope passed to button contents.
package androidx.compose.foundation.layout;

public final class RowScopeInstance {
    public static final RowScopeInstance INSTANCE = new RowScopeInstance();
}
