package tracking;

/** One usable code of a frame: its value and box. */
public final class Detection {
    public final String id;
    public final BoundingBox box;

    public Detection(String id, BoundingBox box) {
        this.id = id;
        this.box = box;
    }
}
