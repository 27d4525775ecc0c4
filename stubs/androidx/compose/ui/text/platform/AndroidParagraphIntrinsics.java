// Stand-in for Compose UI text's AndroidParagraphIntrinsics: fontFamilyResolver, and resolvedTypefaces (the last
// resolve result); compile-only.
package androidx.compose.ui.text.platform;

public class AndroidParagraphIntrinsics {
    public Object fontFamilyResolver;
    public Object resolvedTypefaces;
}
