// Stand-in for CameraX's ImageOutputConfig (camera.OutputSizeSettings): SUPPORTED_SIZES option; compile-only (SeriesStore's CameraX branch).
package camera;

public interface OutputSizeSettings extends OutputSettings, SettingsReader {
    SettingsOption SUPPORTED_SIZES = new SettingsOption();
}
