// Stand-in for kotlinx.collections.immutable's TrieNode as shaded into Compose runtime (o0.l_2): e is EMPTY.
package o0;

public final class l_2 {
    public static final l_2 e = new l_2();
}
