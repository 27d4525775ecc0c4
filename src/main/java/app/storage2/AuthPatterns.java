/*
 * Holds two regexes. codePattern accepts 1 to 40 letters, digits or hyphens. namePattern accepts 1
 * to 120 letters, digits, dots, underscores or hyphens.
 */
package app.storage2;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public abstract class AuthPatterns {
    public static final Regex codePattern;
    public static final Regex namePattern;

    static {
        CollectionsKt.<String>listOf(new String[]{".order.call", ".order.create.json", ".order.update.json", ".chat.create.json", ".chat.update.json", ".rsv.create.json", ".rsv.update.json"});
        codePattern = new Regex("^[A-Za-z0-9-]{1,40}$");
        namePattern = new Regex("^[A-Za-z0-9._-]{1,120}$");
    }
}
