// Stand-in for Jetpack Compose runtime's Applier: g() is getCurrent, a insertTopDown, d insertBottomUp, b down.
// The class and its members keep these names: the change-list operations copied from the runtime
// (androidx.compose.runtime.changelist) call them. The stand-in composer builds views itself and applies nothing.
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
