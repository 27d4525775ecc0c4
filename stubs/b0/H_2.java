// Stand-in for Compose foundation's text selection Handle (b0.H_2).
package b0;

public enum H_2 {
    Cursor,
    SelectionStart,
    SelectionEnd
}
