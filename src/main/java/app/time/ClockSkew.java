package app.time;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Server time minus local time in milliseconds, taken from the Date header of the auth replies.
 * Every "now" of the token code adds it.
 */
public final class ClockSkew {
    public static volatile long offsetMs = 0L;

    private ClockSkew() {
    }

    /** Takes the offset from an RFC 1123 Date header; a missing or unreadable header changes nothing. */
    public static void update(String dateHeader) {
        if (dateHeader == null) {
            return;
        }
        try {
            long serverMs = ZonedDateTime.parse(dateHeader, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
            offsetMs = serverMs - System.currentTimeMillis();
        } catch (DateTimeParseException ignored) {
        }
    }
}
