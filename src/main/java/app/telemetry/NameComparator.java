/*
 * Comparator whose mode chooses what it compares: mode 1 orders RunRecord objects by startedAt,
 * and every other mode orders File objects by name. compareValues places nulls before non-null
 * values.
 */
package app.telemetry;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameComparator implements Comparator {
    // Selects what is compared.
    public final int mode;

    public NameComparator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                return ComparisonsKt.compareValues(((File) first).getName(), ((File) second).getName());
            case 1:
                return ComparisonsKt.compareValues(((RunRecord) first).startedAt, ((RunRecord) second).startedAt);
            default:
                return ComparisonsKt.compareValues(((File) first).getName(), ((File) second).getName());
        }
    }
}
