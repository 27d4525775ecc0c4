// Stand-in for CameraX's PreviewView: an empty FrameLayout (no pictures are drawn) with a surface provider and
// a metering point factory.
package androidx.camera.view;

import androidx.camera.core.MeteringPointFactory;

public class PreviewView extends android.widget.FrameLayout {
    private final Object surfaceProvider = new Object();

    public PreviewView(android.content.Context context) {
        super(context);
    }

    public Object getSurfaceProvider() {
        return surfaceProvider;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory();
    }
}
