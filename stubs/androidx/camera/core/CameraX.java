// Stand-in for CameraX's CameraX instance.
package androidx.camera.core;

public final class CameraX {
    public CameraX(android.content.Context context) {
    }
}
