// Stand-in for CameraX's ImageOutputConfig: validateConfig (nothing to check here).
package androidx.camera.core.impl;

public interface ImageOutputConfig {
    static void validateConfig(Object config) {
    }
}
