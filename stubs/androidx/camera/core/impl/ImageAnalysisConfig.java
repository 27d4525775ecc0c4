// Stand-in for CameraX's ImageAnalysisConfig: OPTION_BACKPRESSURE_STRATEGY.
package androidx.camera.core.impl;

public final class ImageAnalysisConfig {
    public static final Config.Option OPTION_BACKPRESSURE_STRATEGY = new Config.Option();

    /**
     * Discards the options bundle, unlike CameraX.
     */
    public ImageAnalysisConfig(OptionsBundle options) {
    }
}
