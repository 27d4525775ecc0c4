// Stand-in for ML Kit's Barcode (N3.a_2): a.o() is the raw value, b the bounding box (upright coordinates).
package N3;

public final class a_2 {
    public static final class Value {
        private final String rawValue;

        public Value(String rawValue) {
            this.rawValue = rawValue;
        }

        public String o() {
            return rawValue;
        }
    }

    public final Value a;
    public final android.graphics.Rect b;

    public a_2(String rawValue, android.graphics.Rect bounds) {
        this.a = new Value(rawValue);
        this.b = bounds;
    }
}
