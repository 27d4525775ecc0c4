/*
 * Produces random string ids prefixed with a time value.
 */
package app.telemetry;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class IdGenerator {

    public static final SecureRandom random = new SecureRandom();
    public static final Regex idPattern;

    static {
        Pattern patternCompile = Pattern.compile("");
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
        idPattern = new Regex("");
    }

    /**
     * Writes time in base 36 and appends ten characters drawn from the shared SecureRandom over
     * 0-9a-z; time 36 gives prefix 10, so the id has 12 characters.
     */
    public static final String generateId(long time) {
        String prefix = Long.toString(time, 36);
        char[] suffix = new char[10];
        for (int i = 0; i < 10; i++) {
            suffix[i] = "0123456789abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(36));
        }
        return prefix + new String(suffix);
    }
}
