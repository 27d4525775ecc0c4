// Stand-in for Compose UI's SemanticsPropertyKey (a key of a semantics configuration).
package app.compose.semantics;

public final class SemanticsPropertyKey {
    public final String name;

    public SemanticsPropertyKey(String name) {
        this.name = name;
    }
}
