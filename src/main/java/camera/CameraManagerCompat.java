/*
 * Chooses a CameraManagerCompatBaseImpl by SDK level and caches camera characteristics by camera
 * id. The handler is used only below SDK 28, where it is wrapped in
 * CameraManagerCompatParamsApi21. getCharacteristics looks up and fills the cache under one lock,
 * so each id's characteristics are fetched once and then shared. Failed lookups are not cached.
 */
package camera;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.camera.camera2.internal.compat.CameraManagerCompatApi30Impl;
import androidx.camera.camera2.internal.compat.CameraManagerCompatBaseImpl;
import androidx.camera.camera2.internal.compat.CameraManagerCompatBaseImpl.CameraManagerCompatParamsApi21;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

public final class CameraManagerCompat {
    /**
     * Keyed by camera id and guarded by its own monitor.
     */
    public final ArrayMap cache = new ArrayMap(4);
    public final CameraManagerCompatBaseImpl impl;

    public CameraManagerCompat(CameraManagerCompatBaseImpl impl) {
        this.impl = impl;
    }

    public static CameraManagerCompat create(Context context, Handler handler) {
        int sdk = Build.VERSION.SDK_INT;
        CameraManagerCompatBaseImpl managerImpl;
        // Example: SDK 29 gets CameraManagerImplApi29, and SDK 27 gets the base impl with the
        // handler wrapped in params.
        if (sdk >= 30) {
            managerImpl = new CameraManagerCompatApi30Impl(context, null);
        } else if (sdk >= 29) {
            managerImpl = new CameraManagerImplApi29(context, null);
        } else if (sdk >= 28) {
            managerImpl = new CameraManagerBaseImpl(context, null);
        } else {
            managerImpl = new CameraManagerCompatBaseImpl(context, new CameraManagerCompatParamsApi21(handler));
        }
        return new CameraManagerCompat(managerImpl);
    }

    public final CameraCharacteristicsCompat getCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
        CameraCharacteristicsCompat cameraCharacteristicsCompat;
        synchronized (this.cache) {
            cameraCharacteristicsCompat = (CameraCharacteristicsCompat) this.cache.get(cameraId);
            if (cameraCharacteristicsCompat == null) {
                try {
                    // The platform query runs while the lock is held, so concurrent callers for
                    // any id wait for it.
                    cameraCharacteristicsCompat = new CameraCharacteristicsCompat(this.impl.getCameraCharacteristics(cameraId), cameraId);
                    this.cache.put(cameraId, cameraCharacteristicsCompat);
                } catch (AssertionError e) {
                    // An AssertionError from the lookup becomes CameraAccessExceptionCompat,
                    // keeping its message and cause, and nothing is cached.
                    throw new CameraAccessExceptionCompat(e.getMessage(), e);
                }
            }
        }
        return cameraCharacteristicsCompat;
    }
}
