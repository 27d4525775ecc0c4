package app.telemetry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.core.ArrayUtils;
import app.regex.StringPredicatesKt;
import app.regex.StringUtils;
import app.tuple.Pair2;
import kotlin.jvm.internal.Intrinsics;

public abstract class StackParser {

    public static final List extensionPrefixes;
    public static final q4.f stringLiteralPattern;
    public static final q4.f assetPathPattern;
    public static final q4.f strippedPattern;
    public static final q4.f colonPrefixPattern;
    public static final q4.f dotPrefixPattern;
    public static final q4.f hexPattern;
    public static final q4.f nextChunkPattern;
    public static final q4.f locationStripPattern;
    public static final q4.f locationPattern;
    public static final q4.f spacesPattern;
    public static final q4.f urlPattern;
    public static final q4.f uuidPattern;

    static {
        stringLiteralPattern = new q4.f("");
        urlPattern = new q4.f(0, "");
        uuidPattern = new q4.f(0, "");
        hexPattern = new q4.f(0, "");
        strippedPattern = new q4.f("");
        spacesPattern = new q4.f("");
        locationStripPattern = new q4.f(0, "");
        nextChunkPattern = new q4.f("/_next/static/chunks/(\\d+)-[0-9a-fA-F]+\\.js");
        assetPathPattern = new q4.f("");
        dotPrefixPattern = new q4.f("");
        colonPrefixPattern = new q4.f("");
        locationPattern = new q4.f("");
        extensionPrefixes = ArrayUtils.listOf(new String[]{"chrome-extension://", "moz-extension://", "safari-extension://", "safari-web-extension://", "ms-browser-extension://"});
    }

    public static final ArrayList<String> parseStack(int limit, String stack) {
        ArrayList<String> frames = new ArrayList<>();
        if (stack.length() == 0) {
            return frames;
        }
        lines:
        for (String line : (List<String>) StringUtils.split(stack, new char[]{})) {
            if (frames.size() >= limit) {
                break;
            }
            String raw = StringUtils.trim(line).toString();
            Pair2 functionAndUrl = null;

            parse:
            {
                if (!(raw.length() == 0)) {
                    String remaining;
                    String func;
                    if (StringPredicatesKt.startsWith(raw, "", false)) {
                        String rest = raw.substring(3);
                        Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                        remaining = StringUtils.trim(rest).toString();

                        int open = StringUtils.findChar(remaining, '(', 0, 6);
                        if (open >= 0 && StringPredicatesKt.endsWith(remaining, ")", false)) {

                            String beforeParen = remaining.substring(0, open);
                            Intrinsics.checkNotNullExpressionValue(beforeParen, "substring(...)");
                            func = StringUtils.trim(beforeParen).toString();

                            String insideParen = remaining.substring(open + 1, remaining.length() - 1);
                            Intrinsics.checkNotNullExpressionValue(insideParen, "substring(...)");
                            remaining = StringUtils.trim(insideParen).toString();
                        } else {
                            func = "";
                        }
                    } else {
                        if (!StringUtils.containsChar(raw, '@')) {
                            break parse;
                        }
                        int atIdx = StringUtils.indexOf(raw, '@', 0, false, 6);
                        String beforeAt = raw.substring(0, atIdx);
                        Intrinsics.checkNotNullExpressionValue(beforeAt, "substring(...)");
                        func = StringUtils.trim(beforeAt).toString();

                        String afterAt = raw.substring(atIdx + 1);
                        Intrinsics.checkNotNullExpressionValue(afterAt, "substring(...)");
                        remaining = StringUtils.trim(afterAt).toString();
                    }

                    if (remaining.length() > 0 && (locationPattern.a(remaining) || StringUtils.contains(remaining, "://", false) || StringUtils.contains(remaining, "", false) || StringUtils.contains(remaining, "", false))) {
                        functionAndUrl = new Pair2(func, remaining);
                    }
                }
            }

            if (functionAndUrl == null) {
                continue;
            }
            String url = (String) functionAndUrl.second;

            // Frames from browser extensions are skipped
            List prefixes = extensionPrefixes;
            if (!(prefixes instanceof Collection && prefixes.isEmpty())) {
                Iterator iter = prefixes.iterator();
                while (iter.hasNext()) {
                    String element = (String) iter.next();
                    if (StringUtils.contains(url, element, false)) {
                        continue lines;
                    }
                }
            }

            String function = (String) functionAndUrl.first;
            // Frames of the telemetry code itself are skipped
            if (!StringUtils.contains(url, "error-telemetry", false) && !StringUtils.contains(function, "demo-et", false)) {
                if (((CharSequence) function).length() == 0) {
                    function = "?";
                }
                String normalizedUrl = locationStripPattern.e(url, "");
                String chunkNormalized = nextChunkPattern.f(normalizedUrl, RouteNormalizer.nextChunkPath);
                String assetNormalized = assetPathPattern.f(chunkNormalized, RouteNormalizer.assetPath);
                String dotNormalized = dotPrefixPattern.f(assetNormalized, RouteNormalizer.dotPrefix);
                frames.add(function + "@" + colonPrefixPattern.f(dotNormalized, RouteNormalizer.colonPrefix));
            }

        }

        return frames;
    }

    public static final String normalizeMessage(String message) {
        if (message == null || message.length() == 0) {
            return "";
        }

        String noStrings = stringLiteralPattern.e(message, "<str>");
        String noUrls = urlPattern.e(noStrings, "<url>");
        String noUuids = uuidPattern.e(noUrls, "<uuid>");
        String noHex = hexPattern.e(noUuids, "<hex>");
        String stripped = strippedPattern.e(noHex, "");
        String collapsed = spacesPattern.e(stripped, " ");
        String trimmed = StringUtils.trim(collapsed).toString();

        int maxLength = 200;
        if (trimmed.codePointCount(0, trimmed.length()) > maxLength) {
            String substring = trimmed.substring(0, trimmed.offsetByCodePoints(0, maxLength));
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            trimmed = substring;
        }
        return trimmed;
    }

}
