// Stand-in for CameraX's ReadableConfig; compile-only (SeriesStore's CameraX branch).
package androidx.camera.core.impl;

public interface ReadableConfig {
    Object retrieveOption(Config.Option option, Object defaultValue);
}
