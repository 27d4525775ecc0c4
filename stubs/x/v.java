// Stand-in for CameraX's ImageAnalysis.Analyzer (x.v): b(frame) is analyze.
package x;

public interface v {
    void b(Y_2 frame);
}
