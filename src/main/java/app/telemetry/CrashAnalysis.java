/*
 * Turns raw process-exit data into report fields. Numeric exit reasons become a CrashKind or a
 * readable name, and a text thread dump is cut down to the frames of the thread named main. A JSON
 * array of past runs is parsed so that the run active at a given moment can be found. Every member
 * is static and holds no state. Both parsing helpers return null or an empty list instead of
 * throwing on empty or malformed input.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.collections.EmptyList;

public abstract class CrashAnalysis {
    /**
     * Matches a thread header line, which starts with the thread name in double quotes; group 1 is
     * that name, so a header beginning "main" prio=5 yields main.
     */
    public static final Regex threadHeaderPattern = new Regex("^\"([^\"]*)\".*");
    /**
     * Matches a frame line "at method(location)" with any leading or trailing whitespace; group 1
     * is the method, which may not contain whitespace or an opening parenthesis, and group 2 is
     * everything inside the outer parentheses.
     */
    public static final Regex framePattern = new Regex("^\\s*at\\s+([^\\s(]+)\\((.*)\\)\\s*$");

    /**
     * Buckets a numeric exit reason into a CrashKind using the same numbering as reasonName, so 4
     * ("crash") is JAVA_CRASH, 5 ("crash-native") NATIVE_CRASH and 6 ("anr") ANR. Reasons 0, 13
     * and any number outside 1 to 16 fall to UNKNOWN, and UNSUPPORTED is never returned here.
     */
    public static CrashKind toCrashKind(int reason) {
        CrashKind crashKind;
        switch (reason) {
            case 1:
            case 8:
            case 10:
            case 11:
            case 12:
            case 15:
            case 16:
                // Going by reasonName, these are self exits, permission changes, user requests and
                // stops, dependency deaths and package changes or updates, all counted as clean.
                crashKind = CrashKind.CLEAN;
                break;
            case 2:
            case 14:
                crashKind = CrashKind.KILLED;
                break;
            case 3:
                crashKind = CrashKind.LOW_MEMORY;
                break;
            case 4:
                crashKind = CrashKind.JAVA_CRASH;
                break;
            case 5:
                crashKind = CrashKind.NATIVE_CRASH;
                break;
            case 6:
                crashKind = CrashKind.ANR;
                break;
            case 7:
            case 9:
                crashKind = CrashKind.OS_DEFECT;
                break;
            default:
                crashKind = CrashKind.UNKNOWN;
                break;
        }
        return crashKind;
    }

    // Collects up to 50 frames of the "main" thread from a thread dump.
    public static String extractMainStack(String trace) {
        // Null or empty input returns null without scanning.
        if (trace != null && trace.length() != 0) {
            StringBuilder out = new StringBuilder();
            Sequence lines = StringsKt.lineSequence(trace);
            boolean inMain = false;
            int frames = 0;
            for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
                Object item = iterator.next();
                String raw = (String) item;
                Intrinsics.checkNotNullParameter(raw, "<this>");
                // Strips trailing whitespace by walking back from the last character, e.g. "  at
                // a.B.c(B.java:3)  " keeps its leading spaces but loses the trailing two; an
                // all-whitespace line becomes empty. Leading spaces can stay because framePattern
                // accepts them.
                int end = raw.length() - 1;
                CharSequence trimmed;
                trim: {
                    if (end >= 0) {
                        while (true) {
                            int next = end - 1;
                            if (!CharsKt.isWhitespace(raw.charAt(end))) {
                                trimmed = raw.subSequence(0, end + 1);
                                break trim;
                            }
                            if (next < 0) {
                                break;
                            }
                            end = next;
                        }
                    }
                    trimmed = "";
                }
                String line = trimmed.toString();
                MatchResult headerMatch = threadHeaderPattern.matchEntire(line);
                if (headerMatch != null) {
                    // Until the main block is found, each header is tested, so non-main threads
                    // listed before it are skipped; once inside, the next header drops to the
                    // break below and ends the scan.
                    if (!inMain) {
                        inMain = Intrinsics.areEqual(headerMatch.getGroupValues().get(1), "main");
                        continue;
                    }
                } else {
                    if (!inMain) {
                        continue;
                    }
                    // A blank line before the first frame is tried as a frame, fails to match and
                    // is skipped, while a blank line after at least one frame ends the block;
                    // other non-frame lines inside the block are skipped too.
                    if (line.length() != 0 || frames <= 0) {
                        MatchResult frameMatch = framePattern.matchEntire(line);
                        if (frameMatch == null) {
                            continue;
                        }
                        // Frames are rewritten in one shape, e.g. "    at a.B.c(B.java:3)" becomes
                        // "at a.B.c(B.java:3)" plus a newline.
                        out.append("at ");
                        out.append(frameMatch.getGroupValues().get(1));
                        out.append('(');
                        out.append(frameMatch.getGroupValues().get(2));
                        out.append(")\n");
                        if (++frames < 50) {
                            continue;
                        }
                    }
                }
                // next thread header, blank line after frames, or frame limit ends the main block
                break;
            }
            String collected = out.toString();
            Intrinsics.checkNotNullExpressionValue(collected, "toString(...)");
            // Drops the newline after the last frame; a main block with no frames, or a dump with
            // no main header, gives an empty string and so null.
            String stack = StringsKt.trimEnd(collected, new char[]{'\n'});
            if (stack.length() == 0) {
                return null;
            }
            return stack;
        }
        return null;
    }

    /**
     * Gives a readable name for a numeric exit reason; 0 to 16 have fixed names and any other
     * value is spelled out, e.g. 42 gives "reason-42".
     */
    public static String reasonName(int reason) {
        String name;
        switch (reason) {
            case 0:
                name = "unknown";
                break;
            case 1:
                name = "exit-self";
                break;
            case 2:
                name = "signaled";
                break;
            case 3:
                name = "low-memory";
                break;
            case 4:
                name = "crash";
                break;
            case 5:
                name = "crash-native";
                break;
            case 6:
                name = "anr";
                break;
            case 7:
                name = "initialization-failure";
                break;
            case 8:
                name = "permission-change";
                break;
            case 9:
                name = "excessive-resource-usage";
                break;
            case 10:
                name = "user-requested";
                break;
            case 11:
                name = "user-stopped";
                break;
            case 12:
                name = "dependency-died";
                break;
            case 13:
                name = "other";
                break;
            case 14:
                name = "freezer";
                break;
            case 15:
                name = "package-state-change";
                break;
            case 16:
                name = "package-updated";
                break;
            default:
                name = "reason-" + reason;
                break;
        }
        return name;
    }

    // Latest run that started at or before the given instant.
    public static RunRecord latestRunBefore(long instant, List<RunRecord> runs) {
        ArrayList<RunRecord> candidates = new ArrayList<>();
        Iterator<RunRecord> iterator = runs.iterator();
        while (iterator.hasNext()) {
            RunRecord run = iterator.next();
            // Runs that start exactly at the instant count, e.g. runs started at 100, 200 and 300
            // with instant 200 give the 200 run.
            if (run.startedAt <= instant) {
                candidates.add(run);
            }
        }
        Iterator<RunRecord> candidateIterator = candidates.iterator();
        RunRecord latest;
        if (!candidateIterator.hasNext()) {
            latest = null;
        } else {
            latest = candidateIterator.next();
            if (candidateIterator.hasNext()) {
                long maxStartedAt = latest.startedAt;
                do {
                    RunRecord candidate = candidateIterator.next();
                    long startedAt = candidate.startedAt;
                    // The strict comparison keeps the earliest-listed run when two share the
                    // greatest start time; with no candidate at all the result is null.
                    if (maxStartedAt < startedAt) {
                        latest = candidate;
                        maxStartedAt = startedAt;
                    }
                } while (candidateIterator.hasNext());
            }
        }
        return latest;
    }

    /**
     * Reads a JSON array of objects whose keys t, b, s and e fill startedAt, build, sha and
     * session. Null, empty or malformed text gives an empty list, and because the list is assigned
     * only after the loop, a failure partway through also discards runs already parsed.
     */
    public static List<RunRecord> parseRuns(String raw) {
        List runs = EmptyList.INSTANCE;
        if (raw != null && raw.length() != 0) {
            try {
                JSONArray array = new JSONArray(raw);
                IntRange indices = RangesKt.until(0, array.length());
                ArrayList<RunRecord> parsed = new ArrayList<>();
                IntIterator it = indices.iterator();
                while (it.hasNext()) {
                    // An element that is not a JSON object comes back as null here and is skipped.
                    JSONObject json = array.optJSONObject(it.nextInt());
                    RunRecord run = null;
                    if (json != null) {
                        // A missing t or b reads as 0 and a missing e as the empty string, per
                        // org.json's opt defaults; an empty s becomes a null sha.
                        long startedAt = json.optLong("t");
                        long build = json.optLong("b");
                        String shaText = json.optString("s");
                        Intrinsics.checkNotNull(shaText);
                        String sha = shaText.length() > 0 ? shaText : null;
                        String session = json.optString("e");
                        Intrinsics.checkNotNullExpressionValue(session, "optString(...)");
                        run = new RunRecord(startedAt, build, sha, session);
                    }
                    if (run != null) {
                        parsed.add(run);
                    }
                }
                runs = parsed;
            } catch (Exception e) {
            }
        }
        return runs;
    }
}
