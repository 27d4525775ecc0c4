// Stand-in for CameraX view's SurfaceViewImplementation: mSurfaceView, mSurfaceRequestCallback (the
// SurfaceRequestCallback: cancelPreviousRequest, tryToComplete, its fields); compile-only (TaskRunner's library
// branches).
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

public class SurfaceViewImplementation {
    public static class SurfaceRequestCallback {
        public android.util.Size mTargetSize;
        public SurfaceRequest mSurfaceRequest;
        public PreviewViewImplementation.OnSurfaceNotInUseListener mOnSurfaceNotInUseListener;
        public boolean mWasSurfaceProvided;
        public boolean mNeedToInvalidate;
        public final SurfaceViewImplementation owner;

        public SurfaceRequestCallback(SurfaceViewImplementation owner) {
            this.owner = owner;
        }

        /**
         * Does nothing here, while CameraX cancels the pending surface request.
         */
        public void cancelPreviousRequest() {
        }

        /**
         * Always false here; CameraX returns true once it provides the surface.
         */
        public boolean tryToComplete() {
            return false;
        }
    }

    public android.view.SurfaceView mSurfaceView;
    public final SurfaceRequestCallback mSurfaceRequestCallback = new SurfaceRequestCallback(this);
}
