// Stand-in for CameraX's Config.Option (camera.SettingsOption); compile-only (SeriesStore's CameraX branch).
package camera;

public final class SettingsOption {
}
