// Stand-in for CameraX's MeteringPoint: the stand-in camera has no lens to focus, so a point carries nothing.
package androidx.camera.core;

public class MeteringPoint {
}
