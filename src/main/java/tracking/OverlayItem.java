package tracking;

/** One box of the overlay: the code, its box, and whether it was already shown in an earlier frame. */
public final class OverlayItem {
    public final String key;
    public final BoundingBox box;
    public final boolean reported;

    public OverlayItem(String key, BoundingBox box, boolean reported) {
        this.key = key;
        this.box = box;
        this.reported = reported;
    }
}
