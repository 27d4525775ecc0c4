/*
 * Filters a comma-separated list of timestamps down to those from the last hour and decides
 * whether one more may be added. The Boolean says whether now was accepted, and the String is the
 * resulting list.
 */
package app.compose.util;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import java.util.ArrayList;
import java.util.List;

public abstract class RecentTimestampFilter {

    /**
     * Keeps the timestamps of the last hour. With ten or more left, returns FALSE and them;
     * otherwise returns TRUE and them with {@code now} appended.
     */
    public static Pair<Boolean, String> filterRecentTimestamps(
            long now, String timestampsCsv) {
        List<Long> timestamps = new ArrayList<>();
        // A null list reads as empty; tokens are trimmed and any that fail to parse are dropped,
        // so "5, x,,7" yields [5, 7].
        for (String token : StringsKt.split(timestampsCsv != null ? timestampsCsv : "", new char[]{','}, false, 0)) {
            Long parsed = StringsKt.toLongOrNull(StringsKt.trim(token).toString());
            if (parsed != null) timestamps.add(parsed);
        }

        List<Long> recent = new ArrayList<>();
        for (long timestamp : timestamps) {
            long age = now - timestamp;
            // The window is half-open, ages from 0 up to but not including 3,600,000 ms, and
            // future timestamps have negative age and are dropped. With now = 4,000,000, 500,000
            // is kept and 400,000 is not.
            if (0L <= age && age < 3600_000L) recent.add(timestamp);
        }

        // At ten or more, now is not appended, but the list is not trimmed either, so more than
        // ten recent entries pass through as they are.
        if (recent.size() >= 10) {
            return new Pair(Boolean.FALSE, CollectionsKt.joinToString(recent, ",", "", "", -1, "...", null));
        } else {
            List<Long> newRecent = CollectionsKt.plus(recent, now);
            return new Pair(Boolean.TRUE, CollectionsKt.joinToString(newRecent, ",", "", "", -1, "...", null));
        }
    }
}
