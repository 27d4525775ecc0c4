package app.telemetry;

/**
 * One queue file as pruning weighs it. Fatal events are pinned: they count toward the byte limit
 * but not toward the entry limit.
 */
public final class QueuedEvent {
    public final String name;
    public final Severity priority;
    public final long timestamp;
    public final long length;
    public final boolean pinned;

    public QueuedEvent(String name, Severity priority, long timestamp, long length) {
        this.name = name;
        this.priority = priority;
        this.timestamp = timestamp;
        this.length = length;
        this.pinned = priority == Severity.FATAL;
    }
}
