// Stand-in for Jetpack Compose runtime's Applier (j0.d_2): g current node, a insertTopDown, d insertBottomUp,
// b the node-level operation the change list calls. The stand-in composer builds views itself and applies nothing.
package j0;

public interface d_2<T> {
    default Object g() {
        return null;
    }

    default void a(int index, T node) {
    }

    default void d(int index, T node) {
    }

    default void b(T node) {
    }
}
