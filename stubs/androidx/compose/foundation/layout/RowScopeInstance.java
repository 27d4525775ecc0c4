// Stand-in for Compose foundation's RowScope (androidx.compose.foundation.layout.RowScopeInstance); a is the scope passed to button contents.
package androidx.compose.foundation.layout;

public final class RowScopeInstance {
    public static final RowScopeInstance a = new RowScopeInstance();
}
