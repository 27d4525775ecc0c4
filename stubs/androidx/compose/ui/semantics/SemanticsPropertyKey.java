// Stand-in for Compose UI's SemanticsPropertyKey (a key of a semantics configuration); setValue is not kept.
package androidx.compose.ui.semantics;

public final class SemanticsPropertyKey {
    public final String name;

    public SemanticsPropertyKey() {
        this(null);
    }

    public SemanticsPropertyKey(String name) {
        this.name = name;
    }

    public void setValue(SemanticsPropertyReceiver receiver, Object value) {
    }
}
