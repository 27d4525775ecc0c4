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
    public static final Regex cleanPattern = new Regex("");
    public static final Regex trimPattern = new Regex("");

    public static final JSONObject toEventJson(AppInfo app, ErrorEvent event, String extra, String brand, String eventId, long timestamp, String sessionId, int seq, String userId, String lang, String region, Boolean online, List list) {
        try {
            Intrinsics.checkNotNullParameter(app, "info");
            Intrinsics.checkNotNullParameter(eventId, "");
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            JSONObject obj = new JSONObject().put("", 1);
            JSONObject obj2 = obj.put("", eventId);
            JSONObject obj3 = obj2.put("", timestamp);
            JSONObject obj4 = obj3.put("app", app.app);
            JSONObject obj5 = obj4.put("brand", brand);
            JSONObject obj6 = obj5.put("env", app.env);
            String sha = sanitizeRelease(app.sha);
            JSONObject obj7 = obj6.put("release", (Object) (sha != null ? new JSONObject().put("sha", sha) : JSONObject.NULL));
            JSONObject obj8 = obj7.put("kind", event.kind);
            JSONObject obj9 = obj8.put("level", event.level);
            JSONObject obj10 = obj9.put("handled", event.handled);
            JSONObject obj11 = obj10.put("mechanism", event.mechanism);
            String e = event.name;
            String f = event.message;
            String g = event.stack;
            if (e != null || f != null || g != null) {
                JSONObject obj12 = new JSONObject().put("name", e != null ? e : "Error");
                JSONObject obj14 = obj12.put("message", f == null ? "" : f);
                if (!(g == null || g.length() == 0)) {
                    obj14.put("stack", g);
                }
                JSONObject obj15 = obj11.put("error", obj14);
            }
            JSONObject obj16 = new JSONObject().put("", sessionId);
            JSONObject obj17 = obj16.put("seq", seq);
            JSONObject obj18 = obj11.put("session", obj17);

            String user = sanitizeUser(userId);
            if (user != null) {
                JSONObject obj20 = obj11.put("user", (Object) new JSONObject().put("", user));
            }
            JSONObject obj21 = new JSONObject();
            PiiScrubber scrubber = PiiScrubber.INSTANCE;
            JSONObject obj22 = obj21.put("", PiiScrubber.truncate(200, PiiScrubber.redactText(scrubber, app.ua, false, true, 2)));
            JSONObject obj23 = obj22.put("platform", "android");
            JSONObject obj24 = obj23.put("appVersion", PiiScrubber.truncate(40, app.appVersion));
            JSONObject obj25 = obj24.put("appBuild", app.appBuild);
            JSONObject obj26 = obj25.put("flavor", (Object) app.flavor);
            JSONObject obj27 = obj26.put("", PiiScrubber.truncate(20, app.os));
            JSONObject obj28 = obj27.put("osApi", app.osApi);
            JSONObject obj29 = obj28.put("device", PiiScrubber.truncate(80, PiiScrubber.redactText(scrubber, app.device, false, true, 2)));
            if (lang != null) {
                JSONObject obj30 = obj29.put("lang", PiiScrubber.truncate(35, lang));
            }
            if (region != null) {
                JSONObject obj31 = obj29.put("", (Object) PiiScrubber.truncate(64, region));
            }
            if (online != null) {
                JSONObject obj32 = obj29.put("online", online.booleanValue());
            }
            JSONObject obj33 = obj11.put("runtime", obj29);
            if (!list.isEmpty()) {
                List recent = CollectionsKt.takeLast(list, 40);
                JSONArray jSONArray = new JSONArray();
                Iterator it = recent.iterator();
                while (it.hasNext()) {
                    Breadcrumb breadcrumb = (Breadcrumb) it.next();
                    JSONObject obj34 = new JSONObject().put("", breadcrumb.time);
                    JSONObject obj35 = obj34.put("type", breadcrumb.type);
                    JSONObject obj36 = obj35.put("msg", breadcrumb.message);
                    Map d = breadcrumb.data;
                    if (d != null) {
                        Map map = d.isEmpty() ? null : d;
                        if (map != null) {
                            JSONObject obj37 = obj36.put("data", JSONObject.wrap(map));
                        }
                    }
                    jSONArray.put((Object) obj36);
                }
                JSONObject obj38 = obj11.put("breadcrumbs", (Object) jSONArray);
            }
            Map i2 = event.tags;
            Intrinsics.checkNotNullParameter(i2, "tags");

            JSONObject filteredTags = new JSONObject();
            String where = event.where;
            if (!(where == null || where.length() == 0)) {
                JSONObject obj39 = filteredTags.put("where", where);
            }
            // "where" is carried separately, so it is left out of the remaining tags
            AbstractMap withoutWhere = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) i2.entrySet()) {
                if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) entry.getKey()).toString(), "where")) {
                    withoutWhere.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) PiiScrubber.INSTANCE.sanitizeMap(1, withoutWhere).entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (filteredTags.length() >= 10) {
                    break;
                }
                if (!Intrinsics.areEqual(key, "[truncated]")) {
                    if (!(value == null)) {
                        JSONObject j3 = filteredTags;
                        if (value instanceof Map || value instanceof List) {
                            value = JSONObject.wrap(value);
                        }
                        JSONObject obj40 = j3.put(key, PiiScrubber.truncate(100, value.toString()));
                    }
                }
            }

            if (filteredTags.length() != 0) {
                JSONObject obj41 = obj11.put("tags", (Object) filteredTags);
            }
            JSONObject obj42 = obj11.put("", (Object) extra);
            return obj11;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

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
        if (where == null || (cleanWhere = PiiScrubber.truncate(100, PiiScrubber.INSTANCE.sanitize(StringsKt.trim((CharSequence) where).toString()))).length() <= 0) {
            cleanWhere = null;
        }
        return ErrorEvent.copy(event, cleanMessage, cleanStack, cleanWhere, null, 287);
    }

    public static final String fingerprint(String app, ErrorEvent event) {
        try {
            Intrinsics.checkNotNullParameter(app, "app");
            Regex stringPattern = StackParser.stringLiteralPattern;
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
                key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, "console", StackParser.normalizeMessage(message)}), "|", "", "", -1, "...", null);
            } else if (kind.equals("bugreport")) {
                key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, "bugreport", ""}), "|", "", "", -1, "...", null);
            } else {
                String msg = message == null ? "" : message;
                String stack = event.stack;
                if (stack == null) {
                    stack = "";
                }
                // Cross-origin script errors carry no usable frames, so they share one group per app
                if (StringsKt.startsWith(StringsKt.trim((CharSequence) msg).toString(), "Script error", false) && StackParser.parseStack(1, stack).isEmpty()) {
                    key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, "script-error", ""}), "|", "", "", -1, "...", null);
                } else {
                    String name = event.name;
                    key = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{app, name == null ? "" : name, StackParser.normalizeMessage(msg),
                            CollectionsKt.joinToString(StackParser.parseStack(3, stack), ";", "", "", -1, "...", null), ""}), "|", "", "", -1, "...", null);
                }
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-256");

            Charset charset = Charsets.UTF_8;
            byte[] bytes = key.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] hash = instance.digest(bytes);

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

    public static final String buildBatchJson(ArrayList list, long j, int i, int i2, int i3, Map map) {
        StringBuilder sb = new StringBuilder("{\"v\":1,\"sdk\":\"acme-android-et/1\",\"sentAt\":").append(j).append(",\"events\":[");
        Iterator it = list.iterator();
        int i4 = 0;
        while (it.hasNext()) {
            if (i4 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String str = (String) it.next();
            if (i4 > 0) {
                sb.append(',');
            }
            sb.append(str);
            i4++;
        }
        sb.append(']');
        Map extraDropped = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            if (((Number) entry.getValue()).intValue() > 0 && key.length() > 0 && !SetsKt.setOf(new String[]{"", "rate", "size"}).contains(key)) {
                extraDropped.put(entry.getKey(), entry.getValue());
            }
        }
        TreeMap sortedDropped = new TreeMap<>(extraDropped);
        if (i + i2 + i3 > 0 || !sortedDropped.isEmpty()) {
            sb.append(",\"dropped\":{\"dup\":");
            sb.append(i);
            sb.append(",\"rate\":");
            sb.append(i2);
            sb.append(",\"size\":");
            sb.append(i3);
            for (Map.Entry entry : (Set<Map.Entry>) sortedDropped.entrySet()) {
                String key = (String) entry.getKey();
                Integer value = (Integer) entry.getValue();
                sb.append(',');
                sb.append(JSONObject.quote(key));
                sb.append(':');
                sb.append(value.intValue());
            }
            sb.append('}');
        }
        sb.append('}');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    public static final int byteSize(JSONObject j) {
        Intrinsics.checkNotNullParameter(j, "");
        String string = j.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        byte[] bytes = string.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes.length;
    }

    public static final JSONObject trimToLimit(JSONObject j) {
        try {
            Intrinsics.checkNotNullParameter(j, "");
            if (byteSize(j) <= 49152) {
                return j;
            }
            // Keep only the newer half of the breadcrumbs until the event fits
            while (byteSize(j) > 49152) {
                JSONArray jSONArrayOptJSONArray = j.optJSONArray("breadcrumbs");
                if (jSONArrayOptJSONArray == null) {
                    break;
                }
                if (jSONArrayOptJSONArray.length() <= 1) {
                    j.remove("breadcrumbs");
                    break;
                }
                JSONArray jSONArray = new JSONArray();
                int iLength = jSONArrayOptJSONArray.length() / 2;
                int length = jSONArrayOptJSONArray.length() - 1;
                if (iLength <= length) {
                    while (true) {
                        jSONArray.put(jSONArrayOptJSONArray.get(iLength));
                        if (iLength == length) {
                            break;
                        }
                        iLength++;
                    }
                }
                j.put("breadcrumbs", (Object) jSONArray);
            }
            JSONObject jSONObjectOptJSONObject = j.optJSONObject("error");
            if (byteSize(j) > 49152 && jSONObjectOptJSONObject != null && jSONObjectOptJSONObject.has("stack")) {
                String string = jSONObjectOptJSONObject.getString("stack");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                JSONObject obj = jSONObjectOptJSONObject.put("stack", CollectionsKt.joinToString(CollectionsKt.take(StringsKt.split(string, new char[]{}, false, 0), 5), "\n", "", "", -1, "...", null));
            }
            if (byteSize(j) > 49152 && jSONObjectOptJSONObject != null) {
                String message = jSONObjectOptJSONObject.optString("message");
                Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                JSONObject obj2 = jSONObjectOptJSONObject.put("message", PiiScrubber.truncate(512, message));
            }
            if (byteSize(j) > 49152) {
                return null;
            }
            return j;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final String sanitizeRelease(String str) {
        String strP;
        if (str == null || (strP = StringsKt.trim((CharSequence) str).toString()) == null) {
            return null;
        }
        String lowerCase = strP.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");

        if (!trimPattern.matches(lowerCase)) {
            lowerCase = null;
        }
        if (lowerCase != null) {
            return StringsKt.take(lowerCase, 12);
        }
        return null;
    }

    public static final String sanitizeUser(String str) {
        String strP;
        if (str == null || (strP = StringsKt.trim((CharSequence) str).toString()) == null) {
            return null;
        }

        if (!cleanPattern.matches(strP)) {
            strP = null;
        }
        return strP;
    }

    public static final ErrorEvent createBugReport(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Sequence messageParts = StringsKt.lineSequence(StringsKt.trim((CharSequence) text).toString());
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
            String trimmed = StringsKt.trim((CharSequence) message).toString();
            message = StringsKt.take(trimmed, 300);
        } else {
            message = "BugReport";
        }
        return new ErrorEvent("bugreport", "error", true, "manual", "BugReport", message, null, null, null, 768);
    }

    // Rethrows checked exceptions from org.json and MessageDigest without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
