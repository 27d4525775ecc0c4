// Stand-in for Compose UI's HistoricalChange; compile-only.
package androidx.compose.ui.input.pointer;

public final class HistoricalChange {
    public HistoricalChange(long uptimeMillis, long position, long originalPosition) {
    }
}
