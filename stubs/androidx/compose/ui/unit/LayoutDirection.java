// Stand-in for Compose UI unit's LayoutDirection; compile-only (TextStyleMerger).
package androidx.compose.ui.unit;

public enum LayoutDirection {
    Ltr,
    Rtl
}
