package app.telemetry;

import androidx.compose.ui.text.AnnotatedString;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

/**
 * One-argument transforms handed to Regex.replace and joinToString; mode picks the body. Match
 * transforms get a MatchResult, normalizePathSegment a path segment, formatStep a BugStep.
 */
public final class RouteNormalizer extends Lambda implements Function1 {
    public static final RouteNormalizer maskPhoneNumber = new RouteNormalizer(0);
    public static final RouteNormalizer joinWithUnderscore = new RouteNormalizer(1);
    public static final RouteNormalizer appendTokenTag = new RouteNormalizer(2);
    public static final RouteNormalizer dropUserInfo = new RouteNormalizer(3);
    public static final RouteNormalizer normalizePathSegment = new RouteNormalizer(4);
    public static final RouteNormalizer nextChunkPath = new RouteNormalizer(5);
    public static final RouteNormalizer assetPath = new RouteNormalizer(6);
    public static final RouteNormalizer dotPrefix = new RouteNormalizer(7);
    public static final RouteNormalizer colonPrefix = new RouteNormalizer(8);
    public static final RouteNormalizer formatStep = new RouteNormalizer(9);
    /** The text of a Compose node's Text entry (the view tree's text). */
    public static final RouteNormalizer extractResultField = new RouteNormalizer(10);
    /** The text of a Compose node's Text entry (a target's label). */
    public static final RouteNormalizer extractLabelText = new RouteNormalizer(11);
    public final int mode;

    public RouteNormalizer(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.mode) {
            case 0: {
                // A loose digit run is a phone number once it holds seven digits or more.
                String value = ((MatchResult) argument).getValue();
                return digitCount(value) >= 7 ? "[phone]" : value;
            }
            case 1: {
                List groups = ((MatchResult) argument).getGroupValues();
                return groups.get(1) + "_" + groups.get(2);
            }
            case 2:
                return ((MatchResult) argument).getGroupValues().get(1) + " [token]";
            case 3:
                // Keeps the scheme and drops the user info.
                return ((MatchResult) argument).getGroupValues().get(1);
            case 4: {
                String segment = (String) argument;
                if (PiiScrubber.UUID.matches(segment)) return ":uuid";
                if (PiiScrubber.LONG_HEX.matches(segment)) return ":hex";
                if (PiiScrubber.DIGITS_ONLY.matches(segment)) return ":id";
                if (PiiScrubber.EMAIL_EXACT.matches(segment)) return "[email]";
                return segment;
            }
            case 5:
                return "/_next/static/chunks/" + ((MatchResult) argument).getGroupValues().get(1) + ".js";
            case 6:
            case 7:
            case 8:
                // The asset, dot and colon patterns of StackParser are blank in the code: the match
                // is kept as it is.
                return ((MatchResult) argument).getValue();
            case 10:
            case 11:
                return ((AnnotatedString) argument).text;
            default: {
                BugStep step = (BugStep) argument;
                return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(step.timeMs)) + "  " + step.msg;
            }
        }
    }

    public static int digitCount(CharSequence s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) count++;
        }
        return count;
    }
}
