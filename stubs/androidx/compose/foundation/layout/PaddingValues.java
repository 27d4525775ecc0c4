// Stand-in for Compose foundation's PaddingValues (androidx.compose.foundation.layout.PaddingValues).
package androidx.compose.foundation.layout;

public final class PaddingValues {
}
