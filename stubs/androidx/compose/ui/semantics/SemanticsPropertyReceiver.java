// Stand-in for Compose UI's SemanticsPropertyReceiver; set(key, value) is not kept.
package androidx.compose.ui.semantics;

public class SemanticsPropertyReceiver {
    public void set(SemanticsPropertyKey key, Object value) {
    }
}
