// Stand-in for Compose UI's Path; compile-only.
package androidx.compose.ui.graphics;

public class Path {
}
