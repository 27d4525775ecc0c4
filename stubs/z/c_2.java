// Stand-in for CameraX's Config.Option (z.c_2).
package z;

public final class c_2 {
}
