/*
 * Reduces stack text and error messages to stable forms for grouping. parseStack reads a stack
 * line by line into up to limit entries of the form function@location. It drops lines that look
 * like no frame, frames from browser extensions and frames of the telemetry code, and rewrites
 * locations through the shared patterns and RouteNormalizer strings. normalizeMessage swaps
 * literals, URLs, UUIDs and hex values for placeholders, collapses spaces and caps the length. All
 * patterns are compiled once in the static block and shared.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import android.util.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class StackParser {

    public static final List extensionPrefixes;
    public static final Regex stringLiteralPattern;
    public static final Regex assetPathPattern;
    public static final Regex strippedPattern;
    public static final Regex colonPrefixPattern;
    public static final Regex dotPrefixPattern;
    public static final Regex hexPattern;
    public static final Regex nextChunkPattern;
    public static final Regex locationStripPattern;
    public static final Regex locationPattern;
    public static final Regex spacesPattern;
    public static final Regex urlPattern;
    public static final Regex uuidPattern;

    static {
        stringLiteralPattern = new Regex("");
        urlPattern = new Regex("", RegexOption.IGNORE_CASE);
        uuidPattern = new Regex("", RegexOption.IGNORE_CASE);
        hexPattern = new Regex("", RegexOption.IGNORE_CASE);
        strippedPattern = new Regex("");
        spacesPattern = new Regex("");
        locationStripPattern = new Regex("", RegexOption.IGNORE_CASE);
        nextChunkPattern = new Regex("/_next/static/chunks/(\\d+)-[0-9a-fA-F]+\\.js");
        assetPathPattern = new Regex("");
        dotPrefixPattern = new Regex("");
        colonPrefixPattern = new Regex("");
        locationPattern = new Regex("");
        extensionPrefixes = CollectionsKt.listOf(new String[]{"chrome-extension://", "moz-extension://", "safari-extension://", "safari-web-extension://", "ms-browser-extension://"});
    }

    /**
     * An empty stack yields an empty list. limit is checked before each line, so the list never
     * exceeds limit and a limit of 0 always returns an empty list.
     */
    public static final ArrayList<String> parseStack(int limit, String stack) {
        ArrayList<String> frames = new ArrayList<>();
        if (stack.length() == 0) {
            return frames;
        }
        lines:
        for (String line : StringsKt.split(stack, new char[]{}, false, 0)) {
            if (frames.size() >= limit) {
                break;
            }
            String raw = StringsKt.trim(line).toString();
            Pair functionAndUrl = null;

            parse:
            {
                if (!(raw.length() == 0)) {
                    String remaining;
                    String func;
                    // Prefixed lines drop their first three characters. A rest such as 'render
                    // (bundle.js:3:9)' splits into function render and location bundle.js:3:9, and
                    // a rest without that shape is all location with an empty function.
                    if (StringsKt.startsWith(raw, "", false)) {
                        String rest = raw.substring(3);
                        Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                        remaining = StringsKt.trim(rest).toString();

                        int open = StringsKt.indexOf(remaining, '(', 0, false);
                        if (open >= 0 && StringsKt.endsWith(remaining, ")", false)) {

                            String beforeParen = remaining.substring(0, open);
                            Intrinsics.checkNotNullExpressionValue(beforeParen, "substring(...)");
                            func = StringsKt.trim(beforeParen).toString();

                            String insideParen = remaining.substring(open + 1, remaining.length() - 1);
                            Intrinsics.checkNotNullExpressionValue(insideParen, "substring(...)");
                            remaining = StringsKt.trim(insideParen).toString();
                        } else {
                            func = "";
                        }
                    } else {
                        // Otherwise a frame needs '@': text before the first '@' is the function
                        // and text after it the location, so 'a@b@c' gives function a and location
                        // b@c.
                        if (!StringsKt.contains(raw, '@', false)) {
                            break parse;
                        }
                        int atIdx = StringsKt.indexOf(raw, '@', 0, false);
                        String beforeAt = raw.substring(0, atIdx);
                        Intrinsics.checkNotNullExpressionValue(beforeAt, "substring(...)");
                        func = StringsKt.trim(beforeAt).toString();

                        String afterAt = raw.substring(atIdx + 1);
                        Intrinsics.checkNotNullExpressionValue(afterAt, "substring(...)");
                        remaining = StringsKt.trim(afterAt).toString();
                    }

                    // The location is kept only when it is non-empty and passes one of four tests,
                    // one of them containing '://'; otherwise the line is ignored.
                    if (remaining.length() > 0 && (locationPattern.containsMatchIn(remaining) || StringsKt.contains(remaining, "://", false) || StringsKt.contains(remaining, "", false) || StringsKt.contains(remaining, "", false))) {
                        functionAndUrl = new Pair(func, remaining);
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
                    if (StringsKt.contains(url, element, false)) {
                        // Skips to the next stack line, not just the next prefix.
                        continue lines;
                    }
                }
            }

            String function = (String) functionAndUrl.first;
            // Frames of the telemetry code itself are skipped
            if (!StringsKt.contains(url, "error-telemetry", false) && !StringsKt.contains(function, "demo-et", false)) {
                // A frame with no function name is written as ?@location.
                if (function.length() == 0) {
                    function = "?";
                }
                // Each rewrite works on the previous result, so the order of these five steps
                // decides the final frame text. nextChunkPattern matches chunk files named by a
                // number and a hex hash, such as /_next/static/chunks/42-9fa3.js, and replaces the
                // whole match with RouteNormalizer.nextChunkPath.
                String normalizedUrl = locationStripPattern.replace(url, "");
                String chunkNormalized = nextChunkPattern.replace(normalizedUrl, RouteNormalizer.nextChunkPath);
                String assetNormalized = assetPathPattern.replace(chunkNormalized, RouteNormalizer.assetPath);
                String dotNormalized = dotPrefixPattern.replace(assetNormalized, RouteNormalizer.dotPrefix);
                frames.add(function + "@" + colonPrefixPattern.replace(dotNormalized, RouteNormalizer.colonPrefix));
            }

        }

        return frames;
    }

    /**
     * Null or empty input gives an empty string; each replacement runs on the previous step's
     * output, in the order shown.
     */
    public static final String normalizeMessage(String message) {
        if (message == null || message.length() == 0) {
            return "";
        }

        String noStrings = stringLiteralPattern.replace(message, "<str>");
        String noUrls = urlPattern.replace(noStrings, "<url>");
        String noUuids = uuidPattern.replace(noUrls, "<uuid>");
        String noHex = hexPattern.replace(noUuids, "<hex>");
        String stripped = strippedPattern.replace(noHex, "");
        String collapsed = spacesPattern.replace(stripped, " ");
        String trimmed = StringsKt.trim(collapsed).toString();

        int maxLength = 200;
        // Caps at 200 code points rather than chars, so a surrogate pair is never split; a
        // 250-code-point message keeps its first 200.
        if (trimmed.codePointCount(0, trimmed.length()) > maxLength) {
            String cut = trimmed.substring(0, trimmed.offsetByCodePoints(0, maxLength));
            Intrinsics.checkNotNullExpressionValue(cut, "substring(...)");
            trimmed = cut;
        }
        return trimmed;
    }

}
