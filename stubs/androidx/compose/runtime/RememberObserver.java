// Stand-in for Jetpack Compose runtime's RememberObserver: a remembered value told when it leaves the composition.
package androidx.compose.runtime;

public interface RememberObserver {
    void onRemembered();

    void onForgotten();

    void onAbandoned();
}
