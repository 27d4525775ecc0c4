// Stand-in for ProcessCameraProvider's CameraX initialisation resolver (K.e_2): the stand-in camera initialises at
// once, so the completer gets the CameraX at once.
package K;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class e_2 implements CallbackToFutureAdapter.Resolver {
    public final f a;
    public final x.o_2 c;

    public e_2(f provider, int variant, x.o_2 cameraX) {
        this.a = provider;
        this.c = cameraX;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        completer.set(c);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
