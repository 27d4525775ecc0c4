package tracking;

/** A code being tracked across frames: when it was last seen, its latest box, whether it was shown before. */
public final class TrackedEntry {
    public long lastSeenAt;
    public BoundingBox box;
    public boolean reported;
}
