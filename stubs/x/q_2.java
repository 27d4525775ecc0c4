// Stand-in for CameraX's DynamicRange (x.q_2); compile-only.
package x;

public class q_2 {
}
