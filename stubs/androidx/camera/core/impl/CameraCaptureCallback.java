// Stand-in for a CameraX camera callback (androidx.camera.core.impl.CameraCaptureCallback); compile-only (TaskRunner's library branches).
package androidx.camera.core.impl;

public class CameraCaptureCallback {
}
