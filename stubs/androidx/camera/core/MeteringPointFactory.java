// Stand-in for CameraX's MeteringPointFactory: createPoint gives a point (the stand-in camera has no lens to focus).
package androidx.camera.core;

public class MeteringPointFactory {
    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
