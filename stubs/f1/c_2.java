// Stand-in for Compose UI's AndroidParagraphIntrinsics (f1.c_2): S the font resolver, X the last resolve result; compile-only.
package f1;

public class c_2 {
    public Object S;
    public Object X;
}
