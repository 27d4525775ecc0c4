// Stand-in for CameraX's ImageOutputConfig: OPTION_SUPPORTED_RESOLUTIONS (as the size collector reads it;
// compile-only) and validateConfig (nothing to check here).
package androidx.camera.core.impl;

public interface ImageOutputConfig extends UseCaseConfig, ReadableConfig {
    Config.Option OPTION_SUPPORTED_RESOLUTIONS = new Config.Option();

    static void validateConfig(Object config) {
    }
}
