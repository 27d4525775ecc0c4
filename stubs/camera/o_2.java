// Stand-in for CameraX's CameraCharacteristicsCompat (camera.o_2).
package camera;

public final class o_2 {
    private final android.hardware.camera2.CameraCharacteristics characteristics;

    public o_2(android.hardware.camera2.CameraCharacteristics characteristics, String cameraId) {
        this.characteristics = characteristics;
    }

    public <T> T get(android.hardware.camera2.CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
