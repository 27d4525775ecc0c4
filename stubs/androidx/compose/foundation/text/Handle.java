// Stand-in for Compose foundation's text selection Handle (androidx.compose.foundation.text.Handle).
package androidx.compose.foundation.text;

public enum Handle {
    Cursor,
    SelectionStart,
    SelectionEnd
}
