/*
 * Static helpers that build and check the pieces of an upload batch. buildBatch puts release,
 * source and positive counters into a version 2 JSON object with at most 10 events and 20
 * sessions, stamping sentAt with formatTimestamp and cutting the version with truncateUtf8.
 * parseTimestamp turns ISO 8601 text into epoch milliseconds, and resolveFlagMode relies on it to
 * check the time window of a version 1 flag document. retryDelay computes a jittered, capped
 * backoff, and retryLater wraps events into a deferred SendPlan. redactPath replaces user and app
 * container prefixes in paths.
 */
package app.telemetry;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public abstract class BatchPayloads {
    /**
     * Whole string of 8 to 64 letters, digits, underscores or hyphens.
     */
    public static final Regex idPattern = new Regex("^[A-Za-z0-9_-]{8,64}$");
    /**
     * Exactly 16 lowercase hex digits, nothing else.
     */
    public static final Regex hexIdPattern = new Regex("^[0-9a-f]{16}$");
    /**
     * Ordered (pattern, replacement) pairs that redactPath applies in sequence, filled in the
     * static block.
     */
    public static final List pathRedactions;
    public static final Regex stackFramePattern;
    public static final Regex isoTimestampPattern;
    public static final TimeZone utc;

    /**
     * Returns epoch milliseconds for text matching isoTimestampPattern, or null for null,
     * non-matching or out-of-range input. Groups 1 to 6 hold the date and time, group 7 the
     * optional fraction, and group 8 either Z or a signed hh:mm offset.
     */
    public static Long parseTimestamp(String text) {
        Long result = null;
        if (text == null) {
            return null;
        }
        MatchResult match = isoTimestampPattern.matchEntire(text);
        if (match == null) {
            return null;
        }
        List groups = match.getGroupValues();
        Calendar calendar = Calendar.getInstance(utc);
        // clear drops the current time so unset fields are zero, and non-lenient mode makes
        // getTimeInMillis throw on values such as month 13 or February 30, which the catch turns
        // into null.
        calendar.clear();
        calendar.setLenient(false);
        try {
            List matchGroups = (List) groups;
            calendar.set(Integer.parseInt((String) matchGroups.get(1)), Integer.parseInt((String) matchGroups.get(2)) - 1, Integer.parseInt((String) matchGroups.get(3)), Integer.parseInt((String) matchGroups.get(4)), Integer.parseInt((String) matchGroups.get(5)), Integer.parseInt((String) matchGroups.get(6)));
            // The fraction becomes exactly three digits: ".5" gives 500, ".123456" gives 123, and
            // a missing fraction, which is an empty group, gives 000.
            String millis = StringsKt.take(StringsKt.padEnd((String) matchGroups.get(7), 3, '0'), 3);
            if (millis.length() == 0) {
                millis = "0";
            }
            calendar.set(Calendar.MILLISECOND, Integer.parseInt(millis));
            long timeInMillis = calendar.getTimeInMillis();
            String offset = (String) matchGroups.get(8);
            // The fields were read as UTC, so the offset is subtracted to reach true UTC: "+05:30"
            // gives sign 1, 5 hours and 30 minutes, and 19,800,000 ms is taken off, while "-02:00"
            // adds 7,200,000.
            if (!Intrinsics.areEqual(offset, "Z")) {
                long sign = offset.charAt(0) == '-' ? -1L : 1L;
                String hoursText = offset.substring(1, 3);
                Intrinsics.checkNotNullExpressionValue(hoursText, "substring(...)");
                long hours = Long.parseLong(hoursText);
                String minutesText = offset.substring(4, 6);
                Intrinsics.checkNotNullExpressionValue(minutesText, "substring(...)");
                timeInMillis -= ((Long.parseLong(minutesText) * 60000) + (hours * 3600000)) * sign;
            }
            result = timeInMillis;
        } catch (Exception e) {
            // A malformed timestamp yields null.
        }
        return result;
    }

    static {
        // Each pattern is anchored at the start and removes the user or app folder name with its
        // trailing separator. The replacements hold no $ or backslash, so replaceFirst inserts
        // them literally. Once one pattern matches, the result starts with "~" or "<", which no
        // later pattern can match.
        Pair[] redactions = new Pair[5];
        redactions[0] = new Pair(new Regex("^(?:[A-Za-z]:)?[\\\\/]+Users[\\\\/]+[^\\\\/]+[\\\\/]+", RegexOption.IGNORE_CASE), "~/");
        redactions[1] = new Pair(new Regex("^[\\\\/]+home[\\\\/]+[^\\\\/]+[\\\\/]+"), "~/");
        redactions[2] = new Pair(new Regex("^[\\\\/]+var[\\\\/]+mobile[\\\\/]+Containers[\\\\/]+(?:Data|Bundle)[\\\\/]+Application[\\\\/]+[^\\\\/]+[\\\\/]+"), "<app>/");
        redactions[3] = new Pair(new Regex("^[\\\\/]+private[\\\\/]+var[\\\\/]+containers[\\\\/]+Bundle[\\\\/]+Application[\\\\/]+[^\\\\/]+[\\\\/]+", RegexOption.IGNORE_CASE), "<app>/");
        redactions[4] = new Pair(new Regex("^[\\\\/]+data[\\\\/]+(?:app|user[\\\\/]+\\d+)[\\\\/]+[^\\\\/]+[\\\\/]+"), "<app>/");
        pathRedactions = CollectionsKt.listOf(redactions);
        stackFramePattern = new Regex("^\\s*at\\s+([^\\s(]+)\\((.*)\\)\\s*$");
        isoTimestampPattern = new Regex("^(\\d{4})-(\\d{2})-(\\d{2})T(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d+))?(Z|[+-]\\d{2}:\\d{2})$");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(...)");
        utc = timeZone;
    }

    /**
     * Sends nothing now: the first list is empty, all the given events go in as the second list,
     * now + delayMs is the time value, and the remaining SendPlan arguments are fixed.
     */
    public static final SendPlan retryLater(List events, long now, long delayMs) {
        return new SendPlan(CollectionsKt.emptyList(), events, now + delayMs, MapsKt.emptyMap(), false, null, 48);
    }

    /**
     * Returns SHADOW unless v is numerically 1 (1 and 1.0 both pass), issuedAt and expiresAt both
     * parse, issuedAt is at most 300,000 ms after now, expiresAt is after now, and the span is at
     * most 86,400,000 ms. Only then is flags[key] read: "off" gives OFF, "enforce" gives ENFORCE,
     * and anything else gives SHADOW.
     */
    public static TelemetryMode resolveFlagMode(JSONObject json, String key, long now) {
        Intrinsics.checkNotNullParameter(key, "key");
        TelemetryMode fallback = TelemetryMode.SHADOW;
        if (json == null) {
            return fallback;
        }
        Object opt = json.opt("v");
        Object flagValue = null;
        Number version = opt instanceof Number ? (Number) opt : null;
        Double versionValue = version != null ? Double.valueOf(version.doubleValue()) : null;
        if (versionValue != null && versionValue.doubleValue() == 1.0d) {
            Object issuedRaw = json.opt("issuedAt");
            Long issuedAt = parseTimestamp(issuedRaw instanceof String ? (String) issuedRaw : null);
            if (issuedAt != null) {
                long issued = issuedAt.longValue();
                Object expiresRaw = json.opt("expiresAt");
                Long expiresAt = parseTimestamp(expiresRaw instanceof String ? (String) expiresRaw : null);
                if (expiresAt != null) {
                    long expires = expiresAt.longValue();
                    if (issued <= 300000L + now && expires > now && expires - issued <= 86400000L) {
                        JSONObject flags = json.optJSONObject("flags");
                        if (flags != null) {
                            flagValue = flags.opt(key);
                        }
                        if (Intrinsics.areEqual(flagValue, "off")) {
                            return TelemetryMode.OFF;
                        }
                        return Intrinsics.areEqual(flagValue, "enforce") ? TelemetryMode.ENFORCE : fallback;
                    }
                }
            }
        }
        return fallback;
    }

    /**
     * The base is 30,000 ms doubled per attempt and capped at 1,800,000, with negative attempts
     * counted as 0. Half of it is fixed and the clamped jitter scales the other half, so the
     * result lies in [half, 2 × half). Example: attempt 2 with jitter 0.5 gives half 60,000 and a
     * delay of 90,000.
     */
    public static long retryDelay(double jitter, int attempt) {
        double half = Math.min(1.8E06, Math.pow(2.0d, Math.max(0, attempt)) * 30000L) / 2;
        return (long) Math.floor((RangesKt.coerceIn(jitter, 0.0d, 0.999999d) * half) + half);
    }

    /**
     * Returns the longest prefix whose UTF-8 size is at most maxBytes, counting bytes as
     * utf8Length does, so a surrogate pair is kept or dropped whole. Example: "aé€" with maxBytes
     * 4 adds 1 and 2 bytes, then € would reach 6, so "aé" is returned.
     */
    public static String truncateUtf8(int maxBytes, String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        if (utf8Length(s) <= maxBytes) {
            return s;
        }
        int end = 0;
        int bytes = 0;
        for (int index = 0; index < s.length(); index++) {
            char c = s.charAt(index);
            boolean surrogatePair = Character.isHighSurrogate(c) && index + 1 < s.length() && Character.isLowSurrogate(s.charAt(index + 1));
            int next = (c < 128 ? 1 : c < 2048 ? 2 : surrogatePair ? 4 : 3) + bytes;
            if (next > maxBytes) {
                break;
            }
            bytes = next;
            if (surrogatePair) {
                // Skips the low surrogate so end lands after both halves of the pair.
                index++;
            }
            end = index + 1;
        }
        String prefix = s.substring(0, end);
        Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
        return prefix;
    }

    /**
     * Events are cut to the first 10 and sessions to the first 20, with "sessions" left out when
     * the list is empty; counters keep only positive counts. environment is "prod" only for
     * exactly "production", else "test". release drops buildId when appBuild is 0 or less, and
     * version when appVersion is empty.
     */
    public static JSONObject buildBatch(String batchId, long sentAtMillis, AppInfo deviceInfo, String brand, String cloudHint, List events, List sessions, HashMap counters) throws JSONException {
        Intrinsics.checkNotNullParameter(batchId, "batchId");
        Intrinsics.checkNotNullParameter(deviceInfo, "info");
        JSONObject release = new JSONObject();
        // A null from sanitizeRelease leaves "sha" out.
        String sha = EventBuilder.sanitizeRelease(deviceInfo.sha);
        if (sha != null) {
            release.put("sha", sha);
        }
        long build = deviceInfo.appBuild;
        if (build > 0L) {
            release.put("buildId", String.valueOf(build));
        }
        String appVersion = deviceInfo.appVersion;
        if (appVersion.length() > 0) {
            release.put("version", truncateUtf8(64, appVersion));
        }
        JSONObject source = new JSONObject().put("app", deviceInfo.app).put("brand", brand).put("environment", Intrinsics.areEqual(deviceInfo.env, "production") ? "prod" : "test");
        source.put("cloudHint", cloudHint);
        JSONObject counterJson = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) counters.entrySet()) {
            String counterName = (String) entry.getKey();
            int count = ((Number) entry.getValue()).intValue();
            if (count > 0) {
                counterJson.put(counterName, count);
            }
        }
        JSONObject batch = new JSONObject().put("v", 2).put("batchId", batchId).put("sdk", new JSONObject().put("name", "android").put("version", "2.0.0")).put("sentAt", formatTimestamp(sentAtMillis)).put("source", source).put("release", release).put("events", new JSONArray(CollectionsKt.take(events, 10)));
        if (!sessions.isEmpty()) {
            batch.put("sessions", new JSONArray(CollectionsKt.take(sessions, 20)));
        }
        JSONObject result = batch.put("counters", counterJson);
        Intrinsics.checkNotNullExpressionValue(result, "put(...)");
        return result;
    }

    /**
     * Always renders UTC with milliseconds and a Z, the form isoTimestampPattern accepts; 0 gives
     * "1970-01-01T00:00:00.000Z". Locale.ROOT keeps the digits ASCII whatever the default locale
     * is.
     */
    public static String formatTimestamp(long millis) {
        Calendar calendar = Calendar.getInstance(utc);
        calendar.setTimeInMillis(millis);
        Locale locale = Locale.ROOT;
        // MONTH is 0-based, hence the +1.
        return String.format(locale, "%04d-%02d-%02dT%02d:%02d:%02d.%03dZ", Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(Calendar.YEAR)), Integer.valueOf(calendar.get(Calendar.MONTH) + 1), Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(calendar.get(Calendar.MINUTE)), Integer.valueOf(calendar.get(Calendar.SECOND)), Integer.valueOf(calendar.get(Calendar.MILLISECOND))}, 7));
    }

    /**
     * Returns a Long only for a JSON number that is finite, non-negative and whole: 3.0 gives 3,
     * while 3.5, -1, NaN, the string "5" or a missing key give null.
     */
    public static Long optLong(JSONObject json, String key) {
        Object opt = json.opt(key);
        Long result = null;
        Number number = opt instanceof Number ? (Number) opt : null;
        if (number != null) {
            double doubleValue = number.doubleValue();
            if (doubleValue >= 0.0d && doubleValue == Math.floor(doubleValue) && !Double.isInfinite(doubleValue)) {
                result = Long.valueOf(number.longValue());
            }
        }
        return result;
    }

    /**
     * Each pattern replaces its first match in turn, and then every backslash becomes a slash.
     * Example: "/data/user/0/pkg/files/x" becomes "<app>/files/x".
     */
    public static String redactPath(String value) {
        for (Pair pair : (List<Pair>) pathRedactions) {
            Regex pattern = (Regex) pair.getFirst();
            String replacement = (String) pair.getSecond();
            value = pattern.toPattern().matcher(value).replaceFirst(replacement);
        }
        String normalized = value.replace('\\', '/');
        Intrinsics.checkNotNullExpressionValue(normalized, "replace(...)");
        return normalized;
    }

    /**
     * Reads a string value only, cuts it to 256 UTF-8 bytes, and returns null for a missing,
     * non-string or empty value.
     */
    public static String optTruncatedString(JSONObject json, String key) {
        Object opt = json.opt(key);
        String result = null;
        String text = opt instanceof String ? (String) opt : null;
        if (text != null) {
            String truncated = truncateUtf8(256, text);
            if (truncated.length() > 0) {
                result = truncated;
            }
        }
        return result;
    }

    /**
     * Counts 1 byte below 128, 2 below 2048, 4 once for a high surrogate followed by a low one,
     * and 3 otherwise, including a lone surrogate. Example: "a€" plus one emoji gives 1 + 3 + 4 =
     * 8.
     */
    public static int utf8Length(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        int length = 0;
        for (int index = 0; index < s.length(); index++) {
            char c = s.charAt(index);
            if (c < 128) {
                length++;
            } else if (c < 2048) {
                length += 2;
            } else {
                if (Character.isHighSurrogate(c)) {
                    int next = index + 1;
                    if (next < s.length() && Character.isLowSurrogate(s.charAt(next))) {
                        length += 4;
                        index = next;
                        continue;
                    }
                }
                length += 3;
            }
        }
        return length;
    }
}
