// Stand-in for CameraX's CameraStateRegistry; compile-only (a ServiceFactory library role no job reaches).
package androidx.camera.core.impl;

public final class CameraStateRegistry {
    public CameraStateRegistry(androidx.camera.camera2.internal.concurrent.Camera2CameraCoordinator coordinator) {
    }
}
