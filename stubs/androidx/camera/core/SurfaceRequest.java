// Stand-in for CameraX's SurfaceRequest: mResolution, willNotProvideSurface, mSurfaceRecreationCompleter;
// compile-only (TaskRunner's library branches).
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SurfaceRequest {
    public android.util.Size mResolution;
    public final CallbackToFutureAdapter.Completer mSurfaceRecreationCompleter = new CallbackToFutureAdapter.Completer();

    public void willNotProvideSurface() {
    }
}
