package app.compose.util;

import app.collections.CollectionUtils;
import app.regex.IntParser;
import app.regex.StringUtils;
import app.tuples.Pair2;
import java.util.ArrayList;
import java.util.List;

public abstract class RecentTimestampFilter {

    /**
     * Keeps the timestamps of the last hour. With ten or more left, returns FALSE and them;
     * otherwise returns TRUE and them with {@code now} appended.
     */
    public static Pair2<Boolean, String> filterRecentTimestamps(
            long now, String timestampsCsv) {
        List<Long> timestamps = new ArrayList<>();
        // Null input counts as empty, and tokens that do not parse are dropped.
        for (String token : StringUtils.split(timestampsCsv != null ? timestampsCsv : "", new char[]{','})) {
            Long val = IntParser.parseLong(StringUtils.trim(token).toString());
            if (val != null) timestamps.add(val);
        }

        List<Long> recent = new ArrayList<>();
        for (long ts : timestamps) {
            long age = now - ts;
            // Future timestamps (negative age) and those an hour old or more are dropped. For
            // example, with now = 5,000,000 only 1,400,001 through 5,000,000 are kept.
            if (0L <= age && age < 3600_000L) recent.add(ts);
        }

        // At ten or more, now is not recorded, so the list does not grow beyond ten.
        if (recent.size() >= 10) {
            return new Pair2(Boolean.FALSE, CollectionUtils.join(recent, ",", null, null, null, 62));
        } else {
            List<Long> newRecent = CollectionUtils.appendTimestamp(now, recent);
            return new Pair2(Boolean.TRUE, CollectionUtils.join(newRecent, ",", null, null, null, 62));
        }
    }
}
