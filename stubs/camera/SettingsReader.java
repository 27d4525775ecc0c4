// Stand-in for CameraX's ReadableConfig (camera.SettingsReader); compile-only (SeriesStore's CameraX branch).
package camera;

public interface SettingsReader {
    Object retrieveOption(SettingsOption option, Object defaultValue);
}
