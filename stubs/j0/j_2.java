// Stand-in for Jetpack Compose runtime's ComposeNodeLifecycleCallback: d() is onReuse. It keeps these names:
// the change-list operation UseCurrentNode, copied from the runtime, calls them.
package j0;

public interface j_2 {
    void d();
}
