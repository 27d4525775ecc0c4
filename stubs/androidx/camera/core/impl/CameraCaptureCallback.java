// Stand-in for a CameraX camera callback; compile-only (TaskRunner's library branches).
package androidx.camera.core.impl;

public class CameraCaptureCallback {
}
