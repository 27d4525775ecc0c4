package maps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import pairs.Pair2;

/** Builds the read-only table of texts by language code, keeping the order of the entries. */
public final class LocaleMapBuilder {
    private LocaleMapBuilder() {
    }

    public static Map of(Pair2... entries) {
        Map map = new LinkedHashMap(entries.length * 2);
        for (Pair2 entry : entries) {
            map.put(entry.first, entry.second);
        }
        return Collections.unmodifiableMap(map);
    }
}
