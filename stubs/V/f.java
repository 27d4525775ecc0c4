// Stand-in for Compose foundation's Arrangement.spacedBy (V.f).
package V;

public final class f extends c_2 {
    public f(float space) {
    }
}
