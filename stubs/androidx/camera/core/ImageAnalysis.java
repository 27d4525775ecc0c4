// Stand-in for CameraX's ImageAnalysis: mAnalysisLock, mImageAnalysisAbstractAnalyzer the analyzer holder,
// mSubscribedAnalyzer; notifyActive. Analyzer (analyze) and Builder (mMutableConfig its options) as nested types.
package androidx.camera.core;

import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.MutableOptionsBundle;

public class ImageAnalysis {
    public interface Analyzer {
        void analyze(SettableImageProxy frame);
    }

    public static final class Builder {
        public final MutableOptionsBundle mMutableConfig = new MutableOptionsBundle();

        public Builder(int variant) {
        }
    }

    public final Object mAnalysisLock = new Object();
    public final ImageAnalysisAbstractAnalyzer mImageAnalysisAbstractAnalyzer = new ImageAnalysisAbstractAnalyzer();
    public Object mSubscribedAnalyzer;

    public ImageAnalysis(ImageAnalysisConfig config) {
    }

    public void notifyActive() {
    }
}
