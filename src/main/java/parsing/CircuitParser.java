package parsing;

import brand.routing.Circuit;

/** Reads a stored circuit name: "yc" is the YC circuit, anything else (or none) is AWS. */
public final class CircuitParser {
    private CircuitParser() {
    }

    public static Circuit parse(String value) {
        return value != null && value.trim().equalsIgnoreCase("yc") ? Circuit.YC : Circuit.AWS;
    }
}
