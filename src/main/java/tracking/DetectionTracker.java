package tracking;

import java.util.LinkedHashMap;

/** The codes tracked by the scanner, by value, in the order first seen. */
public final class DetectionTracker {
    public final LinkedHashMap entries = new LinkedHashMap<String, TrackedEntry>();
}
