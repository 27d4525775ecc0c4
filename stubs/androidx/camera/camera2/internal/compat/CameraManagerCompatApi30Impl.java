// Stand-in for CameraX's CameraManagerCompatApi30Impl.
package androidx.camera.camera2.internal.compat;

/**
 * Adds nothing here; CameraX's class adds API 30 concurrent-camera queries.
 */
public class CameraManagerCompatApi30Impl extends CameraManagerCompatBaseImpl {
    public CameraManagerCompatApi30Impl(android.content.Context context, CameraManagerCompatParamsApi21 implParams) {
        super(context, implParams);
    }
}
