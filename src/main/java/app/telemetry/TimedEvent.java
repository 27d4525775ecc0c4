package app.telemetry;

/**
 * Pairs a VersionedEventBatch with a timestamp that may be null.
 */
public final class TimedEvent extends common.UploadResult {
    public final VersionedEventBatch event;
    public final Long timestamp;

    public TimedEvent(VersionedEventBatch event, Long timestamp) {
        this.event = event;
        this.timestamp = timestamp;
    }
}
