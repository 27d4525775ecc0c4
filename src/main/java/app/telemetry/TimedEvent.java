package app.telemetry;

/**
 * Pairs a StateHolder with a timestamp that may be null.
 */
public final class TimedEvent extends q3.e0 {
    public final StateHolder event;
    public final Long timestamp;

    public TimedEvent(StateHolder stateHolder, Long timestamp) {
        this.event = stateHolder;
        this.timestamp = timestamp;
    }
}
