package app.telemetry;

/**
 * Shake detection state shared with ShakeListener: when the current burst of strong samples
 * started, how many it holds, and when the last shake opened the form.
 */
public final class RetryConfig {
    public long burstStart;
    public int burstCount;
    public long lastShakeAt;
}
