// Stand-in for kotlinx.collections.immutable's TrieNode as shaded into Compose runtime: EMPTY is the empty node.
package androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap;

public final class TrieNode {
    public static final TrieNode EMPTY = new TrieNode();
}
