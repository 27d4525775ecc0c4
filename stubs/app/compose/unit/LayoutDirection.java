// Stand-in for Compose unit's LayoutDirection (app.compose.unit.LayoutDirection); compile-only (TextStyleMerger).
package app.compose.unit;

public enum LayoutDirection {
    Ltr,
    Rtl
}
