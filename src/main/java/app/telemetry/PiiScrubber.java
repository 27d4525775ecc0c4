/*
 * Redacts personal data from text, nested values and URLs with a fixed set of regular expressions.
 * redactText runs the core passes in order, and sanitize adds SIP/tel and loose phone passes.
 * sanitizeValue walks values recursively and sends maps to sanitizeMap, which sorts and trims
 * keys, blanks values whose key names look sensitive and strips url values with redactUrl. Sizes
 * are capped throughout: strings at 100 chars, url values at 512, lists and maps at 50 entries,
 * keys at 40 chars and nesting at depth 4. The only shared state is the immutable regex fields.
 */
package app.telemetry;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PiiScrubber {
    /**
     * redactText ignores its scrubber argument, so this instance only fills that slot.
     */
    public static final PiiScrubber INSTANCE = new PiiScrubber();

    public static final Regex EMAIL =
            new Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    public static final Regex BEARER_TOKEN =
            new Regex("\\b(bearer|basic)\\s+[A-Za-z0-9._~+/=-]{8,}", RegexOption.IGNORE_CASE);
    public static final Regex JWT =
            new Regex("\\beyJ[A-Za-z0-9_-]{5,}\\.[A-Za-z0-9_-]{5,}\\.[A-Za-z0-9_-]{5,}");
    /**
     * Matches 13 to 19 digits, each digit after the first optionally preceded by one space or
     * dash.
     */
    public static final Regex CARD_NUMBER =
            new Regex("[0-9](?:[ -]?[0-9]){12,18}");
    public static final Regex IPV4 = new Regex("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b");
    public static final Regex PHONE =
            new Regex("\\+?\\d[\\d\\s()-]{8,}\\d");
    public static final Regex PHONE_KEYWORDS =
            new Regex("phone|tel|mobile|whatsapp|\u0442\u0435\u043b\u0435\u0444\u043e\u043d", RegexOption.IGNORE_CASE);
    public static final Regex HEX_STRING =
            new Regex("\\b[0-9a-f]{32,}\\b", RegexOption.IGNORE_CASE);
    public static final Regex BASE64_TOKEN =
            new Regex("\\b[A-Za-z0-9_-]{40,}={0,2}\\b");
    public static final Regex PHONE_LOOSE =
            new Regex("\\+?\\d[\\d\\s().-]{5,}\\d");
    public static final Regex SIP_URI =
            new Regex("\\b(sips?|tel):[^\\s;>,\"']+", RegexOption.IGNORE_CASE);
    /**
     * A word must be bounded by a non-alphanumeric character or the string edge: user_email
     * matches, emailer does not. With IGNORE_CASE an uppercase letter also counts as alphanumeric,
     * so userEmail does not match as it is; sanitizeMap also tests its CAMEL_BOUNDARY-rewritten
     * form.
     */
    public static final Regex SENSITIVE_KEY =
            new Regex("(?:^|[^a-z0-9])(?:authorization|cookie|set-cookie|password|passwd|pwd|secret|token|jwt|session[_-]?id|csrf|xsrf|api[_-]?key|client[_-]?secret|(?:room|stay)[_-]?pin|pin|card|cardholder|pan|cvv|cvc|email|phone|mobile|first[_-]?name|last[_-]?name|full[_-]?name|name|address|street|postal|zip|birth|dob|comment|note)(?:[^a-z0-9]|$)", RegexOption.IGNORE_CASE);
    /**
     * Uses the same word bounding; sanitizeMap tests it only against the rewritten key.
     */
    public static final Regex CONTENT_KEY =
            new Regex("(?:^|[^a-z0-9])(?:number|msisdn|caller|callee|cid|display|contact|transcript|transcription|text|body|sms|subject|recipient|from|to|summary|topic|message|msg|query|search|login|user(?:name)?|sub|uid|owner(?:id)?)(?:[^a-z0-9]|$)", RegexOption.IGNORE_CASE);
    public static final Regex CAMEL_BOUNDARY =
            new Regex("([a-z0-9])([A-Z])");
    public static final Regex UUID = new Regex("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$", RegexOption.IGNORE_CASE);
    public static final Regex LONG_HEX = new Regex("^[0-9a-f]{16,}$", RegexOption.IGNORE_CASE);
    public static final Regex DIGITS_ONLY = new Regex("^\\d{3,}$");
    public static final Regex EMAIL_EXACT = new Regex("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    /**
     * Matches the scheme plus any text without '/' up to an '@', which is the user-info part.
     */
    public static final Regex URL_USERINFO =
            new Regex("^([a-z][a-z0-9+.-]*://)[^/@]*@", RegexOption.IGNORE_CASE);
    /**
     * Group 1 is the scheme and authority; group 2 is the optional path, starting at the first
     * '/'.
     */
    public static final Regex URL_PATH =
            new Regex("^([a-z][a-z0-9+.-]*://[^/]*)(/[\\s\\S]*)?$", RegexOption.IGNORE_CASE);
    /**
     * The pattern that callers replace with "[phone]" after redactText: SIP and tel URIs. Stacks
     * skip the loose digit pass of sanitize, which would eat line numbers.
     */
    public static final Regex phonePattern = SIP_URI;

    /**
     * redactText in the form used for stacks and source paths: IPv4 always redacted, base64 as
     * asked.
     */
    public static String sanitizePath(String text, boolean skipBase64) {
        return redactText(INSTANCE, text, skipBase64, false, 4);
    }

    /**
     * Lengths are counted in UTF-16 chars; text at or under max is returned unchanged.
     */
    public static String truncate(int max, String text) {
        Intrinsics.checkNotNullParameter(text, "s");
        if (text.length() <= max) return text;
        // max must be at least 1 when text is longer, since charAt(max-1) is read. With max=5 and a
        // high surrogate at index 4, "abcd" is returned.
        int cut = max - 1;
        // avoid splitting a surrogate pair
        String truncated = text.substring(0, Character.isHighSurrogate(text.charAt(cut)) ? cut : max);
        Intrinsics.checkNotNullExpressionValue(truncated, "substring(...)");
        return truncated;
    }

    /**
     * Mask 6 clears both skip flags, so every redactText pass runs before the SIP/tel and
     * loose-phone passes.
     */
    public static String sanitize(String text) {
        String redacted = redactText(INSTANCE, text, false, false, 6);
        // Also covers null input, since redactText turns it into an empty string.
        if (redacted.length() == 0) return redacted;
        String step = SIP_URI.replace(redacted, "[phone]");
        RouteNormalizer mask = RouteNormalizer.maskPhoneNumber;
        return PHONE_LOOSE.replace(step, mask);
    }

    /**
     * Scalars are handled before the depth check, so depth limits only containers and other
     * objects, which become "[deep]" at depth 4 or more. NaN or infinite floats become null, Float
     * is widened to Double, other Number types such as BigInteger become doubles, and enums become
     * their name.
     */
    public final Object sanitizeValue(int depth, Object value) {
        if (value == null) return null;
        Object result;
        if (value instanceof String) {
            result = truncate(100, sanitize((String) value));
        } else if (value instanceof Boolean || value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            result = value;
        } else if (value instanceof Double) {
            result = !Double.isNaN(((Number) value).doubleValue()) && !Double.isInfinite(((Number) value).doubleValue()) ? (Double) value : null;
        } else if (value instanceof Float) {
            result = !Float.isNaN(((Number) value).floatValue()) && !Float.isInfinite(((Number) value).floatValue()) ? Double.valueOf(((Number) value).floatValue()) : null;
        } else if (value instanceof Number) {
            result = Double.valueOf(((Number) value).doubleValue());
        } else if (value instanceof Enum) {
            result = ((Enum) value).name();
        } else if (depth >= 4) {
            result = "[deep]";
        } else if (value instanceof Map) {
            Iterable entries = ((Map) value).entrySet();
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap stringKeyed = new LinkedHashMap(initialCapacity);
            for (Object element : entries) {
                Map.Entry entry = (Map.Entry) element;
                // Keys become strings through String.valueOf, so a null key becomes "null" and
                // keys with the same string form collapse to the last value.
                stringKeyed.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            result = sanitizeMap(depth + 1, stringKeyed);
        } else {
            List items;
            if (value instanceof Collection) {
                items = CollectionsKt.toList((Iterable) value);
            } else if (value instanceof Object[]) {
                items = ArraysKt.toList((Object[]) value);
            } else {
                // Any other object is sanitized through its toString and capped at 100 chars.
                return truncate(100, sanitize(String.valueOf(value)));
            }
            Collection sanitized = new ArrayList();
            int count = 0;
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) break;
                Object item = it.next();
                int index = count++;
                if (index >= 50) {
                    // Example: 53 items give 50 sanitized values followed by "[+3]".
                    sanitized.add("[+" + (items.size() - 50) + "]");
                    break;
                }
                sanitized.add(sanitizeValue(depth + 1, item));
            }
            result = (List) sanitized;
        }
        return result;
    }

    /**
     * Keys are sorted in natural order, which needs Comparable keys, so the output follows sorted
     * order. Each key is trimmed and cut to 40 chars, and empty keys are dropped. Empty keys still
     * use up one of the 50 index slots. Keys that collide after trimming overwrite earlier
     * entries.
     */
    public final LinkedHashMap sanitizeMap(int depth, Map map) {
        Iterable keySet = map.keySet();
        Intrinsics.checkNotNullParameter(keySet, "<this>");
        List keys;
        if (keySet instanceof Collection) {
            Collection collection = (Collection) keySet;
            if (collection.size() <= 1) {
                keys = CollectionsKt.toList(keySet);
            } else {
                Comparable[] sortedKeys = (Comparable[]) collection.toArray(new Comparable[0]);
                if (sortedKeys.length > 1) {
                    Arrays.sort(sortedKeys);
                }
                keys = ArraysKt.asList(sortedKeys);
            }
        } else {
            keys = CollectionsKt.toMutableList(keySet);
            if (((ArrayList) keys).size() > 1) {
                Collections.sort(keys);
            }
        }
        LinkedHashMap out = new LinkedHashMap();
        int count = 0;
        for (Object element : keys) {
            int index = count++;
            String rawKey = (String) element;
            if (index >= 50) {
                // Example: 55 keys give the first 50 entries plus "[truncated]" mapped to 5.
                out.put("[truncated]", keys.size() - 50);
                break;
            }
            String key = StringsKt.trim(rawKey).toString();
            if (key.length() > 40) {
                key = key.substring(0, 40);
                Intrinsics.checkNotNullExpressionValue(
                        key, "substring(...)");
            }
            if (key.length() == 0) continue;
            RouteNormalizer splitter = RouteNormalizer.joinWithUnderscore;
            String spaced = CAMEL_BOUNDARY.replace(key, splitter);
            // SENSITIVE_KEY is tried on the trimmed key and on its rewritten form, CONTENT_KEY
            // only on the rewritten form. A match replaces the value with "[redacted]", whatever
            // its type.
            boolean sensitive = key.length() != 0 && SENSITIVE_KEY.containsMatchIn(key) || (spaced != null && spaced.length() != 0 && SENSITIVE_KEY.containsMatchIn(spaced)) || CONTENT_KEY.containsMatchIn(spaced);
            if (sensitive) {
                out.put(key, "[redacted]");
                continue;
            }
            // The value is looked up with the untrimmed key, since the trimmed key may not exist
            // in map.
            Object value = map.get(rawKey);
            // A string under a key equal to url in any case is stripped by redactUrl, sanitized
            // and capped at 512 chars instead of 100.
            if (value instanceof String && key.equalsIgnoreCase("url")) {
                String stripped = redactUrl((String) value);
                String cleaned = sanitize(stripped);
                String shortened = truncate(512, cleaned);
                out.put(key, shortened);
                continue;
            }
            out.put(key, sanitizeValue(depth, value));
        }
        return out;
    }

    // bit 2 of mask defaults skipBase64, bit 4 defaults skipIpv4
    public static String redactText(PiiScrubber scrubber, String text, boolean skipBase64, boolean skipIpv4, int mask) {
        if ((mask & 2) != 0) {
            skipBase64 = false;
        }
        if ((mask & 4) != 0) {
            skipIpv4 = false;
        }
        // Null gives an empty string; empty text is returned as it is.
        if (text == null || text.length() == 0) return text == null ? "" : text;
        String result = EMAIL.replace(text, "[email]");
        RouteNormalizer tokenTag = RouteNormalizer.appendTokenTag;
        result = BEARER_TOKEN.replace(result, tokenTag);
        result = JWT.replace(result, "[jwt]");
        // RedactionPass receives the text as it stood before this pass.
        RedactionPass card = new RedactionPass(1, result);
        result = CARD_NUMBER.replace(result, card);

        if (!skipIpv4) result = IPV4.replace(result, "[ip]");
        RedactionPass phoneFn = new RedactionPass(2, result);
        result = PHONE.replace(result, phoneFn);

        // Hex runs of 32 or more chars are tagged before BASE64_TOKEN runs, since its 40-plus-char
        // pattern would also match long hex runs.
        result = HEX_STRING.replace(result, "[hex]");
        if (!skipBase64) {
            result = BASE64_TOKEN.replace(result, "[b64]");
        }
        return result;
    }

    public static String redactUrl(String raw) {
        if (raw == null || raw.length() == 0) return raw == null ? "" : raw;
        String head = "";
        String noFrag = StringsKt.substringBefore(raw, '#', raw);
        noFrag = StringsKt.substringBefore(noFrag, '?', noFrag);
        RouteNormalizer userInfo = RouteNormalizer.dropUserInfo;
        noFrag = URL_USERINFO.replace(noFrag, userInfo);
        MatchResult match = URL_PATH.matchEntire(noFrag);
        if (match != null) {
            String scheme = match.getGroupValues().get(1);
            if (scheme != null) {
                head = scheme;
            }
        }
        // Without a scheme, as in /a/b, the whole text is the path and head stays empty.
        String path = match != null ? match.getGroupValues().get(2) : noFrag;
        // A limit of -1 means no cap, so the "..." marker is never added.
        String joined = CollectionsKt.joinToString(StringsKt.split(path, new char[]{'/'}, false, 0), "/", "", "", -1, "...",
                RouteNormalizer.normalizePathSegment);
        return head.concat(joined);
    }
}
