// Stand-in for Compose UI's SemanticsPropertiesAndroid: its TestTagsAsResourceId key.
package androidx.compose.ui.semantics;

public final class SemanticsPropertiesAndroid {
    public static final SemanticsPropertyKey TestTagsAsResourceId = new SemanticsPropertyKey();
}
