package app.telemetry;

import kotlin.collections.ArrayDeque;

/**
 * The newest user steps, oldest first. Readers copy items while holding the buffer's lock, so add
 * takes the same lock. The argument is the unused mode of the merged constructor.
 */
public final class LogBuffer {
    public static final int CAPACITY = 50;
    public final ArrayDeque<BugStep> items = new ArrayDeque<>();

    public LogBuffer(int mode) {
    }

    public final synchronized void add(BugStep step) {
        this.items.addLast(step);
        while (this.items.size() > CAPACITY) {
            this.items.removeFirst();
        }
    }
}
