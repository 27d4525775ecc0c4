// Stand-in for Compose UI's HistoricalChange (K0.d_2); compile-only.
package K0;

public final class d_2 {
    public d_2(long uptimeMillis, long position, long originalPosition) {
    }
}
