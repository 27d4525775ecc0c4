// Stand-in for kotlinx.collections.immutable's PersistentMap.Builder as shaded into Compose runtime (m0.d_2).
package m0;

public interface d_2 extends java.util.Map {
}
