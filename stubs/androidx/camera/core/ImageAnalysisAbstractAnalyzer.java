// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer: mAnalyzerLock, mSubscribedAnalyzer, mUserExecutor its
// executor.
package androidx.camera.core;

public class ImageAnalysisAbstractAnalyzer {
    public final Object mAnalyzerLock = new Object();
    public ImageAnalysis.Analyzer mSubscribedAnalyzer;
    public java.util.concurrent.Executor mUserExecutor;
}
