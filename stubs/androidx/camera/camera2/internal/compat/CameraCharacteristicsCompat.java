// Stand-in for CameraX's CameraCharacteristicsCompat.
package androidx.camera.camera2.internal.compat;

public final class CameraCharacteristicsCompat {
    private final android.hardware.camera2.CameraCharacteristics characteristics;

    public CameraCharacteristicsCompat(android.hardware.camera2.CameraCharacteristics characteristics, String cameraId) {
        this.characteristics = characteristics;
    }

    /**
     * Reads straight through each time, without CameraX's cache of values.
     */
    public <T> T get(android.hardware.camera2.CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
