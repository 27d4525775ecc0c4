// Stand-in for Jetpack Compose runtime's ComposeNodeLifecycleCallback (j0.j_2): d() is onReuse.
package j0;

public interface j_2 {
    void d();
}
