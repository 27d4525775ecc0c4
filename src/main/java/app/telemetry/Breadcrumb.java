/*
 * Holds one breadcrumb: a timestamp, a type, a message and an optional map of extra data. equals
 * and hashCode cover all four fields, and toString prints them in a compact Crumb(...) form.
 */
package app.telemetry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.util.HashCombiner;

public final class Breadcrumb {
    public final Map data;
    public final String message;
    public final String type;
    public final long time;

    /**
     * The map is stored by reference as given. The constructor asks for a LinkedHashMap, which
     * keeps insertion order when printed, while equality ignores that order because Map equality
     * compares entries only; a null map hashes as 0.
     */
    public Breadcrumb(long time, String type, String message, LinkedHashMap data) {
        this.time = time;
        this.type = type;
        this.message = message;
        this.data = data;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Breadcrumb)) {
            return false;
        }
        Breadcrumb breadcrumb = (Breadcrumb) obj;
        if (this.time == breadcrumb.time && Objects.equals(this.type, breadcrumb.type) && Objects.equals(this.message, breadcrumb.message) && Objects.equals(this.data, breadcrumb.data)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int hash = HashCombiner.combineString(HashCombiner.combineString(Long.hashCode(this.time) * 31, 31, this.type), 31, this.message);
        Map map = this.data;
        return hash + (map == null ? 0 : map.hashCode());
    }

    public final String toString() {
        return "Crumb(t=" + this.time + ", type=" + this.type + ", msg=" + this.message + ", data=" + this.data + ")";
    }
}
