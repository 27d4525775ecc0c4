// Stand-in for CameraX's main-thread executor (B.a_2).
package B;

public final class a_2 extends h {
}
