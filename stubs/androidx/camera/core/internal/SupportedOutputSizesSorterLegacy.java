// Stand-in for CameraX's SupportedOutputSizesSorterLegacy; compile-only (SeriesStore's CameraX branch).
package androidx.camera.core.internal;

import androidx.camera.core.impl.CameraInfoInternal;

public final class SupportedOutputSizesSorterLegacy {
    public SupportedOutputSizesSorterLegacy(CameraInfoInternal details, android.util.Rational fullFovRatio) {
    }
}
