/*
 * Turns error events into the JSON sent for telemetry. toEventJson assembles one event object from
 * app info, the event, session and runtime details, breadcrumbs and tags. sanitizeEvent scrubs and
 * shortens an event's message, stack and where, and fingerprint hashes a per-kind key so similar
 * errors share one id. trimToLimit shrinks a built object below 49152 bytes or gives null, and
 * buildBatchJson joins already-serialized events with drop counts. sanitizeRelease, sanitizeUser
 * and createBugReport supply cleaned or fixed inputs, and checked exceptions leave through
 * sneakyThrow.
 */
package app.telemetry;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class EventBuilder {
    /**
     * Used with matches, so a user id is kept only when the whole trimmed value fits.
     */
    public static final Regex cleanPattern = new Regex("");
    /**
     * A release must fully match after trimming and lowercasing.
     */
    public static final Regex trimPattern = new Regex("");

    /**
     * Only info, eventId and sessionId are checked for null. The event's name, message and stack
     * are written without scrubbing here, while several runtime fields pass through PiiScrubber.
     * Optional values such as lang, region, online and user are written only when present.
     * org.json drops a key put with a null value, so a null brand or env leaves that key out.
     */
    public static final JSONObject toEventJson(AppInfo info, ErrorEvent event, String fingerprint, String brand, String eventId, long timestamp, String sessionId, int seq, String userId, String lang, String region, Boolean online, List breadcrumbs) {
        try {
            Intrinsics.checkNotNullParameter(info, "info");
            Intrinsics.checkNotNullParameter(eventId, "");
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            JSONObject json = new JSONObject().put("", 1);
            json.put("", eventId);
            json.put("", timestamp);
            json.put("app", info.app);
            json.put("brand", brand);
            json.put("env", info.env);
            String sha = sanitizeRelease(info.sha);
            // Unlike other missing values, an unusable release is written as an explicit JSON
            // null.
            json.put("release", sha != null ? new JSONObject().put("sha", sha) : JSONObject.NULL);
            json.put("kind", event.kind);
            json.put("level", event.level);
            json.put("handled", event.handled);
            json.put("mechanism", event.mechanism);
            String errorName = event.name;
            String errorMessage = event.message;
            String errorStack = event.stack;
            // An error block appears when any of name, message or stack is set; with only a stack
            // the result is name Error, an empty message and the stack.
            if (errorName != null || errorMessage != null || errorStack != null) {
                JSONObject error = new JSONObject().put("name", errorName != null ? errorName : "Error");
                error.put("message", errorMessage == null ? "" : errorMessage);
                if (!(errorStack == null || errorStack.length() == 0)) {
                    error.put("stack", errorStack);
                }
                json.put("error", error);
            }
            JSONObject session = new JSONObject().put("", sessionId);
            session.put("seq", seq);
            json.put("session", session);

            String user = sanitizeUser(userId);
            if (user != null) {
                json.put("user", new JSONObject().put("", user));
            }
            JSONObject runtime = new JSONObject();
            PiiScrubber scrubber = PiiScrubber.INSTANCE;
            // Free-text runtime fields are redacted and then passed to truncate with per-field
            // limits: 200 for the user agent, 40 app version, 20 OS, 80 device, 35 lang and 64
            // region.
            runtime.put("", PiiScrubber.truncate(200, PiiScrubber.redactText(scrubber, info.ua, false, true, 2)));
            runtime.put("platform", "android");
            runtime.put("appVersion", PiiScrubber.truncate(40, info.appVersion));
            runtime.put("appBuild", info.appBuild);
            runtime.put("flavor", info.flavor);
            runtime.put("", PiiScrubber.truncate(20, info.os));
            runtime.put("osApi", info.osApi);
            runtime.put("device", PiiScrubber.truncate(80, PiiScrubber.redactText(scrubber, info.device, false, true, 2)));
            if (lang != null) {
                runtime.put("lang", PiiScrubber.truncate(35, lang));
            }
            if (region != null) {
                runtime.put("", PiiScrubber.truncate(64, region));
            }
            if (online != null) {
                runtime.put("online", online.booleanValue());
            }
            json.put("runtime", runtime);
            // An empty list adds no breadcrumbs key. Otherwise only the last 40 are kept in their
            // original order, so 55 breadcrumbs yield items 16 to 55.
            if (!breadcrumbs.isEmpty()) {
                List recent = CollectionsKt.takeLast(breadcrumbs, 40);
                JSONArray crumbs = new JSONArray();
                Iterator it = recent.iterator();
                while (it.hasNext()) {
                    Breadcrumb breadcrumb = (Breadcrumb) it.next();
                    JSONObject crumb = new JSONObject().put("", breadcrumb.time);
                    crumb.put("type", breadcrumb.type);
                    crumb.put("msg", breadcrumb.message);
                    Map data = breadcrumb.data;
                    if (data != null) {
                        // Empty data maps are treated like null and not attached.
                        Map nonEmptyData = data.isEmpty() ? null : data;
                        if (nonEmptyData != null) {
                            crumb.put("data", JSONObject.wrap(nonEmptyData));
                        }
                    }
                    crumbs.put(crumb);
                }
                json.put("breadcrumbs", crumbs);
            }
            Map tags = event.tags;
            Intrinsics.checkNotNullParameter(tags, "tags");

            // where is written first, so it counts toward the cap of 10 tags.
            JSONObject filteredTags = new JSONObject();
            String where = event.where;
            if (!(where == null || where.length() == 0)) {
                filteredTags.put("where", where);
            }
            // "where" is carried separately, so it is left out of the remaining tags
            AbstractMap withoutWhere = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) tags.entrySet()) {
                // Keys are compared after trimming, so a key such as ' where ' is dropped too.
                if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) entry.getKey()).toString(), "where")) {
                    withoutWhere.put(entry.getKey(), entry.getValue());
                }
            }
            // Walks the scrubbed tags until 10 keys are present, skipping a key named [truncated]
            // and null values. Maps and lists become JSON before every value is stringified and
            // truncated to 100. With where set and 12 other tags, only the first 9 entries the
            // scrubbed map yields are kept.
            for (Map.Entry entry : (Set<Map.Entry>) PiiScrubber.INSTANCE.sanitizeMap(1, withoutWhere).entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (filteredTags.length() >= 10) {
                    break;
                }
                if (!Intrinsics.areEqual(key, "[truncated]")) {
                    if (!(value == null)) {
                        if (value instanceof Map || value instanceof List) {
                            value = JSONObject.wrap(value);
                        }
                        filteredTags.put(key, PiiScrubber.truncate(100, value.toString()));
                    }
                }
            }

            // An empty tag set is left out instead of written as {}.
            if (filteredTags.length() != 0) {
                json.put("tags", filteredTags);
            }
            json.put("", fingerprint);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message is sanitized and truncated to 2048. The stack is redacted, phone numbers become
     * [phone], and it is split so that at most 50 pieces are rejoined with newlines, then
     * truncated to 16384. where is trimmed, sanitized and truncated to 100.
     */
    public static ErrorEvent sanitizeEvent(ErrorEvent event) {
        Intrinsics.checkNotNullParameter(event, "");
        String message = event.message;
        String cleanMessage = message != null ? PiiScrubber.truncate(2048, PiiScrubber.INSTANCE.sanitize(message)) : null;
        String stack = event.stack;
        String cleanStack;
        if (stack != null) {
            String redacted = PiiScrubber.redactText(PiiScrubber.INSTANCE, stack, true, false, 4);
            cleanStack = PiiScrubber.truncate(16384, CollectionsKt.joinToString(CollectionsKt.take(StringsKt.split(PiiScrubber.phonePattern.replace(redacted, "[phone]"), new char[]{}, false, 0), 50), "\n", "", "", -1, "...", null));
        } else {
            cleanStack = null;
        }
        String where = event.where;
        String cleanWhere;
        // A where that is null or empty after cleaning becomes null, so '   ' ends up null.
        if (where == null || (cleanWhere = PiiScrubber.truncate(100, PiiScrubber.INSTANCE.sanitize(StringsKt.trim(where).toString()))).length() <= 0) {
            cleanWhere = null;
        }
        // Returns a copy from ErrorEvent.copy holding the three cleaned values.
        return ErrorEvent.copy(event, cleanMessage, cleanStack, cleanWhere, null, 287);
    }

    /**
     * Builds a '|'-joined key whose parts depend on the kind and hashes its UTF-8 bytes with
     * SHA-256. It returns the first 16 characters of the formatted digest, so events with equal
     * keys share a fingerprint.
     */
    public static final String fingerprint(String app, ErrorEvent event) {
        try {
            Intrinsics.checkNotNullParameter(app, "app");
            String kind = event.kind;
            Intrinsics.checkNotNullParameter(kind, "kind");
            String zero = String.valueOf(0);
            String message = event.message;
            String key;
            if (kind.equals("auth") || kind.equals("cors")) {
                String method = "".toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(method, "toUpperCase(...)");
                String url = PiiScrubber.redactUrl("");
                String normalized = StackParser.normalizeMessage("");
                if (normalized.codePointCount(0, normalized.length()) > 64) {
                    normalized = normalized.substring(0, normalized.offsetByCodePoints(0, 64));
                    Intrinsics.checkNotNullExpressionValue(normalized, "substring(...)");
                }
                key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, kind, method, url, zero, normalized}), "|", "", "", -1, "...", null);
            } else if (kind.equals("http")) {
                String method = "".toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(method, "toUpperCase(...)");
                key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, "http", method, PiiScrubber.redactUrl(""), zero}), "|", "", "", -1, "...", null);
            } else if (kind.equals("console")) {
                // Console events group by app and normalized message only, so their stacks never
                // split a group.
                key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, "console", StackParser.normalizeMessage(message)}), "|", "", "", -1, "...", null);
            } else if (kind.equals("bugreport")) {
                // Every bug report of one app gets the same key.
                key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, "bugreport", ""}), "|", "", "", -1, "...", null);
            } else {
                // A null message or stack counts as an empty string.
                String msg = message == null ? "" : message;
                String stack = event.stack;
                if (stack == null) {
                    stack = "";
                }
                // Cross-origin script errors carry no usable frames, so they share one group per app
                if (StringsKt.startsWith(StringsKt.trim(msg).toString(), "Script error", false) && StackParser.parseStack(1, stack).isEmpty()) {
                    key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, "script-error", ""}), "|", "", "", -1, "...", null);
                } else {
                    // Other errors key on name, normalized message and the first 3 parsed frames
                    // joined with ';', plus an empty last part. If normalizing leaves the message
                    // unchanged, name TypeError, message 'x is undefined' and frames f@a, g@b give
                    // app|TypeError|x is undefined|f@a;g@b| before hashing.
                    String name = event.name;
                    key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, name == null ? "" : name, StackParser.normalizeMessage(msg),
                            CollectionsKt.joinToString(StackParser.parseStack(3, stack), ";", "", "", -1, "...", null), ""}), "|", "", "", -1, "...", null);
                }
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            Charset charset = Charsets.UTF_8;
            byte[] bytes = key.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] hash = digest.digest(bytes);

            StringBuilder sb = new StringBuilder();
            Intrinsics.checkNotNull(hash);
            int length = hash.length;
            int i = 0;
            while (i < length) {
                int b = hash[i];
                sb.append(String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(b & 255)}, 1)));
                i++;
            }

            return sb.substring(0, 16);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Splices each event string into the array verbatim, so every string must already be one
     * serialized JSON object. The header is fixed text plus the sentAt value.
     */
    public static final String buildBatchJson(ArrayList events, long sentAt, int dupDropped, int rateDropped, int sizeDropped, Map droppedByReason) {
        StringBuilder sb = new StringBuilder("{\"v\":1,\"sdk\":\"acme-android-et/1\",\"sentAt\":").append(sentAt).append(",\"events\":[");
        Iterator it = events.iterator();
        int index = 0;
        while (it.hasNext()) {
            // index turns negative only after int overflow, which throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String event = (String) it.next();
            if (index > 0) {
                sb.append(',');
            }
            sb.append(event);
            index++;
        }
        sb.append(']');
        Map extraDropped = new LinkedHashMap<>();
        // Extra drop reasons are kept when their count is positive and the key is non-empty and
        // not one of the reserved names, which include rate and size.
        for (Map.Entry entry : (Set<Map.Entry>) droppedByReason.entrySet()) {
            String key = (String) entry.getKey();
            if (((Number) entry.getValue()).intValue() > 0 && key.length() > 0 && !SetsKt.setOf(new String[]{"", "rate", "size"}).contains(key)) {
                extraDropped.put(entry.getKey(), entry.getValue());
            }
        }
        // Sorted by key so the output order is stable.
        TreeMap sortedDropped = new TreeMap<>(extraDropped);
        // The dropped block is written when any of the three counts or an extra reason is present,
        // and the three counts always come first. For example, dup 0, rate 2, size 0 and reasons
        // net:3, rate:5, x:0 give ,"dropped":{"dup":0,"rate":2,"size":0,"net":3}.
        if (dupDropped + rateDropped + sizeDropped > 0 || !sortedDropped.isEmpty()) {
            sb.append(",\"dropped\":{\"dup\":");
            sb.append(dupDropped);
            sb.append(",\"rate\":");
            sb.append(rateDropped);
            sb.append(",\"size\":");
            sb.append(sizeDropped);
            for (Map.Entry entry : (Set<Map.Entry>) sortedDropped.entrySet()) {
                String key = (String) entry.getKey();
                Integer value = (Integer) entry.getValue();
                sb.append(',');
                // Keys are escaped with JSONObject.quote; counts are written as plain ints.
                sb.append(JSONObject.quote(key));
                sb.append(':');
                sb.append(value.intValue());
            }
            sb.append('}');
        }
        sb.append('}');
        String json = sb.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        return json;
    }

    /**
     * Measures UTF-8 bytes, not characters, so 'é' counts as 2.
     */
    public static final int byteSize(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "");
        String text = json.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes.length;
    }

    /**
     * Shrinks the object in place and returns it, or returns null when it still exceeds 49152
     * bytes after every step. The steps run in order: cut breadcrumbs, keep the first 5 stack
     * pieces, truncate the message to 512.
     */
    public static final JSONObject trimToLimit(JSONObject event) {
        try {
            Intrinsics.checkNotNullParameter(event, "");
            if (byteSize(event) <= 49152) {
                return event;
            }
            // Keep only the newer half of the breadcrumbs until the event fits
            while (byteSize(event) > 49152) {
                JSONArray crumbs = event.optJSONArray("breadcrumbs");
                if (crumbs == null) {
                    break;
                }
                // A single breadcrumb cannot be halved, so the whole array goes.
                if (crumbs.length() <= 1) {
                    event.remove("breadcrumbs");
                    break;
                }
                JSONArray newerHalf = new JSONArray();
                // Keeps indices from length/2 to the end, so odd lengths keep the larger half: 5
                // crumbs leave the last 3, then 2, then 1.
                int index = crumbs.length() / 2;
                int last = crumbs.length() - 1;
                if (index <= last) {
                    while (true) {
                        newerHalf.put(crumbs.get(index));
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
                event.put("breadcrumbs", newerHalf);
            }
            JSONObject error = event.optJSONObject("error");
            // Each later cut runs only while the object is still over the limit.
            if (byteSize(event) > 49152 && error != null && error.has("stack")) {
                String stack = error.getString("stack");
                Intrinsics.checkNotNullExpressionValue(stack, "getString(...)");
                error.put("stack", CollectionsKt.joinToString(CollectionsKt.take(StringsKt.split(stack, new char[]{}, false, 0), 5), "\n", "", "", -1, "...", null));
            }
            if (byteSize(event) > 49152 && error != null) {
                String message = error.optString("message");
                Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                error.put("message", PiiScrubber.truncate(512, message));
            }
            if (byteSize(event) > 49152) {
                return null;
            }
            return event;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Trims and lowercases the value and keeps it only when it fully matches trimPattern,
     * returning its first 12 characters; otherwise it returns null.
     */
    public static final String sanitizeRelease(String release) {
        String trimmed;
        if (release == null || (trimmed = StringsKt.trim(release).toString()) == null) {
            return null;
        }
        String lowerCase = trimmed.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");

        if (!trimPattern.matches(lowerCase)) {
            lowerCase = null;
        }
        if (lowerCase != null) {
            return StringsKt.take(lowerCase, 12);
        }
        return null;
    }

    /**
     * Returns the trimmed id when it fully matches cleanPattern, keeping its case, else null.
     */
    public static final String sanitizeUser(String userId) {
        String trimmed;
        if (userId == null || (trimmed = StringsKt.trim(userId).toString()) == null) {
            return null;
        }

        if (!cleanPattern.matches(trimmed)) {
            trimmed = null;
        }
        return trimmed;
    }

    /**
     * Trims the whole text first, so its first line is non-blank unless the text is blank. That
     * line, trimmed and cut to 300 characters, becomes the message, and blank text gives
     * BugReport. A blank line, then '  Login fails', then more lines yields 'Login fails'.
     */
    public static final ErrorEvent createBugReport(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Sequence messageParts = StringsKt.lineSequence(StringsKt.trim(text).toString());
        Iterator iter = messageParts.iterator();

        // First non-blank line of the report
        String message = null;
        while (iter.hasNext()) {
            Object element = iter.next();
            String candidate = (String) element;

            if (!StringsKt.isBlank(candidate)) {
                message = candidate;
                break;
            }
        }

        if (message != null) {
            String trimmed = StringsKt.trim(message).toString();
            message = StringsKt.take(trimmed, 300);
        } else {
            message = "BugReport";
        }
        return new ErrorEvent("bugreport", "error", true, "manual", "BugReport", message, null, null, null, 768);
    }

    // Rethrows checked exceptions from org.json and MessageDigest without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the unchecked cast lets any
        // throwable, checked or not, leave unchanged. The return type only lets callers write
        // throw.
        throw (T) thrown;
    }

}
