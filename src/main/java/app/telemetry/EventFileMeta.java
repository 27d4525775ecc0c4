package app.telemetry;

import java.io.File;

/**
 * Reads what a queue file name carries: "<time>-<suffix>-<priority char>.<host>.ev".
 */
public final class EventFileMeta {
    private EventFileMeta() {
    }

    /** The leading epoch milliseconds, or 0 when the name does not start with them. */
    public static long timestampOf(File file) {
        String name = file.getName();
        int dash = name.indexOf('-');
        try {
            return Long.parseLong(dash < 0 ? name : name.substring(0, dash));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The severity named by the char after the second dash, or ERROR. */
    public static Severity priorityOf(File file) {
        String name = file.getName();
        int first = name.indexOf('-');
        int second = first < 0 ? -1 : name.indexOf('-', first + 1);
        if (second < 0 || second + 1 >= name.length()) {
            return Severity.ERROR;
        }
        return Severity.fromCode(name.charAt(second + 1));
    }
}
