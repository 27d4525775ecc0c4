// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer (x.D_2): f0_2 lock, O analyzer, U its executor.
package x;

public class D_2 {
    public final Object f0_2 = new Object();
    public v O;
    public java.util.concurrent.Executor U;
}
