// Stand-in for CameraX's Preview: mSurfaceProviderExecutor (DEFAULT_SURFACE_PROVIDER_EXECUTOR the default);
// setSurfaceProvider takes the surface provider. No pictures are drawn.
package androidx.camera.core;

import androidx.camera.core.impl.PreviewConfig;
import java.util.concurrent.Executor;

public class Preview {
    public static final Executor DEFAULT_SURFACE_PROVIDER_EXECUTOR = Runnable::run;
    public Executor mSurfaceProviderExecutor;

    public Preview(PreviewConfig config) {
    }

    public void setSurfaceProvider(Object surfaceProvider) {
    }
}
