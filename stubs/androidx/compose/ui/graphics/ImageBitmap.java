// Stand-in for Compose UI's ImageBitmap (the selection handle's image); compile-only.
package androidx.compose.ui.graphics;

public class ImageBitmap {
}
