package camera;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import camera.A_2;
import camera.B_2;
import camera.f;
import camera.o_2;

public final class CameraManagerCompat {
    /**
     * Characteristics per camera id, filled on first request. Guarded by synchronizing on the map
     * itself.
     */
    public final ArrayMap cache = new ArrayMap(4);
    public final W2.e_2 impl;

    public CameraManagerCompat(W2.e_2 impl) {
        this.impl = impl;
    }

    public static CameraManagerCompat create(Context context, Handler handler) {
        int sdk = Build.VERSION.SDK_INT;
        W2.e_2 managerImpl;
        // From 28 up the handler holder is null; only the pre-28 implementation wraps the given
        // handler.
        if (sdk >= 30) {
            managerImpl = new A_2(context, null);
        } else if (sdk >= 29) {
            managerImpl = new CameraManagerImplApi29(context, null);
        } else if (sdk >= 28) {
            managerImpl = new CameraManagerBaseImpl(context, null);
        } else {
            managerImpl = new W2.e_2(context, new B_2(handler));
        }
        return new CameraManagerCompat(managerImpl);
    }

    public final o_2 getCharacteristics(String cameraId) throws f {
        o_2 cameraCharacteristicsCompat;
        // Lookup and insert share one lock, so concurrent calls for the same id get one shared
        // instance.
        synchronized (this.cache) {
            cameraCharacteristicsCompat = (o_2) this.cache.get(cameraId);
            if (cameraCharacteristicsCompat == null) {
                try {
                    cameraCharacteristicsCompat = new o_2(this.impl.v(cameraId), cameraId);
                    this.cache.put(cameraId, cameraCharacteristicsCompat);
                } catch (AssertionError e) {
                    throw new f(e.getMessage(), e);
                }
            }
        }
        return cameraCharacteristicsCompat;
    }
}
