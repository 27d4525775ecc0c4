// Stand-in for CameraX's Config (z.B_2): stream implementation options; compile-only.
package z;

public interface B_2 {
}
