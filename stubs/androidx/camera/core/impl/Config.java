// Stand-in for CameraX's Config (stream implementation options; compile-only) and its Option.
package androidx.camera.core.impl;

public interface Config {
    final class Option {
    }
}
