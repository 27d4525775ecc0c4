package app.telemetry;

import java.util.Locale;

/**
 * Priority of a queued event, taken from its level. code is the level string (its first char goes
 * into the queue file name), wire is the v2 "priority" value, and a lower rank is evicted first.
 */
public enum Severity {
    FATAL("fatal", "fatal", 3),
    ERROR("error", "error", 2),
    WARNING("warning", "warning", 1),
    INFO("info", "info", 0);

    /** Kotlin callers write Severity.mapper.fromLevel(level). */
    public static final Mapper mapper = new Mapper();

    public final String code;
    public final String wire;
    public final int rank;

    Severity(String code, String wire, int rank) {
        this.code = code;
        this.wire = wire;
        this.rank = rank;
    }

    /** An unknown or missing level counts as ERROR. */
    public static Severity fromLevel(String level) {
        if (level != null) {
            String code = level.trim().toLowerCase(Locale.ROOT);
            for (Severity severity : values()) {
                if (severity.code.equals(code)) {
                    return severity;
                }
            }
        }
        return ERROR;
    }

    /** The severity whose code starts with c, or ERROR. */
    public static Severity fromCode(char c) {
        for (Severity severity : values()) {
            if (severity.code.charAt(0) == c) {
                return severity;
            }
        }
        return ERROR;
    }

    public static final class Mapper {
        public Severity fromLevel(String level) {
            return Severity.fromLevel(level);
        }
    }
}
