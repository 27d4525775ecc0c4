// Stand-in for CameraX's ChainingListenableFuture: the future Futures.transform returns.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class ChainingListenableFuture extends AbstractResolvableFuture {
}
