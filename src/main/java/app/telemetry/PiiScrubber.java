package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pattern table for the redaction passes below.
 */
public final class PiiScrubber {
    public static final PiiScrubber INSTANCE = new PiiScrubber();

    public static final q4.f EMAIL =
            new q4.f("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    public static final q4.f BEARER_TOKEN =
            new q4.f(0, "\\b(bearer|basic)\\s+[A-Za-z0-9._~+/=-]{8,}");
    public static final q4.f JWT =
            new q4.f("\\beyJ[A-Za-z0-9_-]{5,}\\.[A-Za-z0-9_-]{5,}\\.[A-Za-z0-9_-]{5,}");
    public static final q4.f CARD_NUMBER =
            new q4.f("[0-9](?:[ -]?[0-9]){12,18}");
    public static final q4.f IPV4 = new q4.f("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b");
    public static final q4.f PHONE =
            new q4.f("\\+?\\d[\\d\\s()-]{8,}\\d");
    public static final q4.f PHONE_KEYWORDS =
            new q4.f(0, "phone|tel|mobile|whatsapp|\u0442\u0435\u043b\u0435\u0444\u043e\u043d");
    public static final q4.f HEX_STRING =
            new q4.f(0, "\\b[0-9a-f]{32,}\\b");
    public static final q4.f BASE64_TOKEN =
            new q4.f("\\b[A-Za-z0-9_-]{40,}={0,2}\\b");
    public static final q4.f PHONE_LOOSE =
            new q4.f("\\+?\\d[\\d\\s().-]{5,}\\d");
    public static final q4.f SIP_URI =
            new q4.f(0, "\\b(sips?|tel):[^\\s;>,\"']+");
    public static final q4.f SENSITIVE_KEY =
            new q4.f(0, "(?:^|[^a-z0-9])(?:authorization|cookie|set-cookie|password|passwd|pwd|secret|token|jwt|session[_-]?id|csrf|xsrf|api[_-]?key|client[_-]?secret|(?:room|stay)[_-]?pin|pin|card|cardholder|pan|cvv|cvc|email|phone|mobile|first[_-]?name|last[_-]?name|full[_-]?name|name|address|street|postal|zip|birth|dob|comment|note)(?:[^a-z0-9]|$)");
    public static final q4.f CONTENT_KEY =
            new q4.f(0, "(?:^|[^a-z0-9])(?:number|msisdn|caller|callee|cid|display|contact|transcript|transcription|text|body|sms|subject|recipient|from|to|summary|topic|message|msg|query|search|login|user(?:name)?|sub|uid|owner(?:id)?)(?:[^a-z0-9]|$)");
    public static final q4.f CAMEL_BOUNDARY =
            new q4.f("([a-z0-9])([A-Z])");
    public static final q4.f UUID = new q4.f(0, "^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$");
    public static final q4.f LONG_HEX = new q4.f(0, "^[0-9a-f]{16,}$");
    public static final q4.f DIGITS_ONLY = new q4.f("^\\d{3,}$");
    public static final q4.f EMAIL_EXACT = new q4.f("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    public static final q4.f URL_USERINFO =
            new q4.f(0, "^([a-z][a-z0-9+.-]*://)[^/@]*@");
    public static final q4.f URL_PATH =
            new q4.f(0, "^([a-z][a-z0-9+.-]*://[^/]*)(/[\\s\\S]*)?$");

    public static String truncate(int max, String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        if (s.length() <= max) return s;
        // max must be at least 1 when s is longer, since charAt(max-1) is read. With max=5 and a
        // high surrogate at index 4, "abcd" is returned.
        int cut = max - 1;
        // avoid splitting a surrogate pair
        String string = s.substring(0, Character.isHighSurrogate(s.charAt(cut)) ? cut : max);
        Intrinsics.checkNotNullExpressionValue(string, "substring(...)");
        return string;
    }

    public final String sanitize(String s) {
        // Mask 6 forces both skip flags off. SIP and tel URIs and loose digit runs are handled
        // after the general passes.
        String text = redactText(this, s, false, false, 6);
        if (text.length() == 0) return text;
        String step = SIP_URI.e(text, "[phone]");
        RouteNormalizer mask = RouteNormalizer.maskPhoneNumber;
        return PHONE_LOOSE.f(step, mask);
    }

    public final Object sanitizeValue(int depth, Object v) {
        if (v == null) return null;
        Object obj;
        // Strings are capped at 100 chars. NaN and infinite values become null, other non-integral
        // numbers become Double, and enums become their name.
        if (v instanceof String) {
            obj = truncate(100, sanitize((String) v));
        } else if (v instanceof Boolean || v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            obj = v;
        } else if (v instanceof Double) {
            obj = !Double.isNaN(((Number) v).doubleValue()) && !Double.isInfinite(((Number) v).doubleValue()) ? (Double) v : null;
        } else if (v instanceof Float) {
            obj = !Float.isNaN(((Number) v).floatValue()) && !Float.isInfinite(((Number) v).floatValue()) ? Double.valueOf(((Number) v).floatValue()) : null;
        } else if (v instanceof Number) {
            obj = Double.valueOf(((Number) v).doubleValue());
        } else if (v instanceof Enum) {
            obj = ((Enum) v).name();
        } else if (depth >= 4) {
            // The depth cap only applies to containers and other objects, since scalars returned
            // above at any depth.
            obj = "[deep]";
        } else if (v instanceof Map) {
            Iterable entries = ((Map) v).entrySet();
            int capacity = V3.A_2.b(V3.n_2.h(entries, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap stringKeyed = new LinkedHashMap(initialCapacity);
            for (Object element : entries) {
                Map.Entry entry = (Map.Entry) element;
                // Keys go through String.valueOf, so distinct keys with the same string form
                // collapse and the last one wins.
                stringKeyed.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            obj = sanitizeMap(depth + 1, stringKeyed);
        } else {
            List items;
            if (v instanceof Collection) {
                items = V3.l_2.E((Iterable) v);
            } else if (v instanceof Object[]) {
                items = V3.k_2.v((Object[]) v);
            } else {
                return truncate(100, sanitize(String.valueOf(v)));
            }
            Collection sanitized = new ArrayList();
            int count = 0;
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) break;
                Object item = it.next();
                int index = count++;
                if (index >= 50) {
                    // Lists keep 50 items plus a count marker. With 73 items the output ends with
                    // "[+23]".
                    sanitized.add("[+" + (items.size() - 50) + "]");
                    break;
                }
                sanitized.add(sanitizeValue(depth + 1, item));
            }
            obj = (List) sanitized;
        }
        return obj;
    }

    /**
     * Keys are sorted first so truncation after 50 keys is deterministic. The extra entry
     * "[truncated]" holds the number of keys left out.
     */
    public final LinkedHashMap sanitizeMap(int depth, Map map) {
        Iterable keySet = map.keySet();
        Intrinsics.checkNotNullParameter(keySet, "<this>");
        List keys;
        if (keySet instanceof Collection) {
            Collection collection = (Collection) keySet;
            if (collection.size() <= 1) {
                keys = V3.l_2.E(keySet);
            } else {
                Comparable[] sortedKeys = (Comparable[]) collection.toArray(new Comparable[0]);
                if (sortedKeys.length > 1) {
                    Arrays.sort(sortedKeys);
                }
                keys = V3.k_2.b(sortedKeys);
            }
        } else {
            keys = V3.l_2.G(keySet);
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
                out.put("[truncated]", keys.size() - 50);
                break;
            }
            String key = q4.i_2.P(rawKey).toString();
            // Keys are cut to 40 chars, and two keys sharing that prefix overwrite each other in
            // out. Lookup still uses rawKey.
            if (key.length() > 40) {
                key = key.substring(0, 40);
                Intrinsics.checkNotNullExpressionValue(
                        key, "substring(...)");
            }
            if (key.length() == 0) continue;
            RouteNormalizer splitter = RouteNormalizer.joinWithUnderscore;
            // The camel-split form lets a word buried in a camelCase key meet the boundary anchors
            // of the key patterns.
            String spaced = CAMEL_BOUNDARY.f(key, splitter);
            boolean sensitive = key.length() != 0 && SENSITIVE_KEY.a(key) || (spaced != null && spaced.length() != 0 && SENSITIVE_KEY.a(spaced)) || CONTENT_KEY.a(spaced);
            if (sensitive) {
                out.put(key, "[redacted]");
                continue;
            }
            Object v = map.get(rawKey);
            // A "url" value keeps only its rebuilt form and gets a 512-char cap instead of 100.
            if (v instanceof String && key.equalsIgnoreCase("url")) {
                String stripped = redactUrl((String) v);
                String cleaned = sanitize(stripped);
                String shortened = truncate(512, cleaned);
                out.put(key, shortened);
                continue;
            }
            out.put(key, sanitizeValue(depth, v));
        }
        return out;
    }

    // bit 2 of mask defaults skipBase64, bit 4 defaults skipIpv4
    public static String redactText(PiiScrubber piiScrubber, String s, boolean skipBase64, boolean skipIpv4, int mask) {
        // Each pass runs on the previous pass's output, so an earlier, more specific tag claims
        // text before the broader digit, hex and base64 patterns see it.
        if ((mask & 2) != 0) {
            skipBase64 = false;
        }
        if ((mask & 4) != 0) {
            skipIpv4 = false;
        }
        if (s == null || s.length() == 0) return s == null ? "" : s;
        String r = EMAIL.e(s, "[email]");
        RouteNormalizer tokenTag = RouteNormalizer.appendTokenTag;
        r = BEARER_TOKEN.f(r, tokenTag);
        r = JWT.e(r, "[jwt]");
        RedactionPass card = new RedactionPass(1, r);
        r = CARD_NUMBER.f(r, card);

        if (!skipIpv4) r = IPV4.e(r, "[ip]");
        RedactionPass phoneFn = new RedactionPass(2, r);
        r = PHONE.f(r, phoneFn);

        r = HEX_STRING.e(r, "[hex]");
        if (!skipBase64) {
            r = BASE64_TOKEN.e(r, "[b64]");
        }
        return r;
    }

    public static String redactUrl(String raw) {
        // Null becomes "". When URL_PATH does not match, the whole remainder is treated as a path
        // and no scheme or host prefix is kept.
        if (raw == null || raw.length() == 0) return raw == null ? "" : raw;
        String head = "";
        String noFrag = q4.i_2.L(q4.i_2.L(raw, '#'), '?');
        RouteNormalizer userInfo = RouteNormalizer.firstCharSequence;
        noFrag = URL_USERINFO.f(noFrag, userInfo);
        q4.e_2 m = URL_PATH.c(noFrag);
        if (m != null) {
            String scheme = (String) ((q4.d_2) m.a()).get(1);
            if (scheme != null) {
                head = scheme;
            }
        }
        String path = m != null ? (String) ((q4.d_2) m.a()).get(2) : noFrag;
        String joined = V3.l_2.v(q4.i_2.G(path, new char[]{'/'}), "/", null, null,
                RouteNormalizer.normalizePathSegment, 30);
        return head.concat(joined);
    }
}
