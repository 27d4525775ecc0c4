// Stand-in for Compose foundation's FillElement (fillMaxWidth / fillMaxSize modifier).
package androidx.compose.foundation.layout;

public final class FillElement implements v0.l_2 {
}
