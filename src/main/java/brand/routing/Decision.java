package brand.routing;

import java.util.List;

/** A router decision: the preferred circuit, its ordered candidates and whether it was chosen explicitly. */
public final class Decision {
    /** The preferred circuit. */
    public final Circuit circuit;
    /** The ordered candidates, best first. */
    public final List candidates;
    /** True when the circuit was chosen explicitly. */
    public final boolean explicit;

    public Decision(Circuit circuit, List candidates, boolean explicit) {
        this.circuit = circuit;
        // Stored as given, not copied. Later changes to the list show up in equals and hashCode.
        this.candidates = candidates;
        this.explicit = explicit;
    }

    /** The candidates, as the callers that try them call them. */
    @SuppressWarnings("unchecked")
    public final List<BrandInfo> getEndpoints() {
        return (List<BrandInfo>) candidates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Decision)) return false;
        Decision other = (Decision) obj;
        // Lists compare element by element, so the same candidates in another order are unequal.
        return java.util.Objects.equals(circuit, other.circuit)
                && java.util.Objects.equals(candidates, other.candidates)
                && explicit == other.explicit;
    }

    @Override
    public final int hashCode() {
        // circuit and candidates must be non-null here, although equals accepts null for them.
        int result = circuit.hashCode();
        result = 31 * result + candidates.hashCode();
        result = 31 * result + Boolean.hashCode(explicit);
        return result;
    }

    @Override
    public final String toString() {
        // The circuit is printed under the label "preferred".
        return "Decision(preferred=" + circuit + ", candidates=" + candidates + ", explicit=" + explicit + ")";
    }
}
