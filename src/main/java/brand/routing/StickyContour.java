/*
 * Holds the routing choice kept on the device: a circuit and an optional brand domain, read back
 * from private shared preferences. load returns null only when no circuit string is stored; a
 * stored circuit with no domain still gives an instance with a null domain. Equality covers both
 * fields, and the hash treats a null domain as zero.
 */
package brand.routing;

/**
 * A sticky routing choice: the {@link Circuit} and, when known, the brand domain.
 */
public final class StickyContour {
    public final Circuit circuit;
    public final String brandDomain;

    public StickyContour(Circuit circuit, String brandDomain) {
        this.circuit = circuit;
        this.brandDomain = brandDomain;
    }

    /**
     * The sticky choice kept in the "lanmevia_contour_prefs" preferences, or null when no circuit is
     * kept there.
     */
    public static StickyContour load(android.content.Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("lanmevia_contour_prefs", android.content.Context.MODE_PRIVATE);
        String circuit = prefs.getString("sticky_circuit", null);
        // With no saved circuit the domain key is never read, so a domain saved on its own is
        // ignored.
        if (circuit == null) return null;
        // The stored circuit text is converted by CircuitParser, and the domain is passed on
        // exactly as stored, without normalising.
        return new StickyContour(parsing.CircuitParser.parse(circuit), prefs.getString("sticky_brand_domain", null));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StickyContour)) return false;
        StickyContour other = (StickyContour) obj;
        return java.util.Objects.equals(circuit, other.circuit)
                && java.util.Objects.equals(brandDomain, other.brandDomain);
    }

    @Override
    public final int hashCode() {
        int result = circuit.hashCode();
        result = 31 * result + java.util.Objects.hashCode(brandDomain);
        return result;
    }

    @Override
    public final String toString() {
        return "StickyContour(circuit=" + circuit + ", brandDomain=" + brandDomain + ")";
    }
}
