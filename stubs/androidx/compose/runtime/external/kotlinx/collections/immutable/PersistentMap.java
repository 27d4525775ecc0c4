// Stand-in for kotlinx.collections.immutable's PersistentMap as shaded into Compose runtime; Builder is its builder.
package androidx.compose.runtime.external.kotlinx.collections.immutable;

public interface PersistentMap extends java.util.Map {
    interface Builder extends java.util.Map {
    }
}
