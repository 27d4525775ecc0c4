/*
 * Two case-insensitive patterns catch a credential keyword or an authorization header, capturing
 * the keyword and separator before the value.
 */
package app.telemetry;

import kotlin.text.Regex;

public abstract class SecretPatterns {

    public static final Regex passwordPattern = new Regex("(?i)\\b(password|passwd|pwd|token|secret|api[_-]?key)(\\s*[=:]\\s*)[^\\s,;&\"']+");
    public static final Regex authorizationPattern = new Regex("(?i)(authorization)(\\s*[:=]\\s*)\\S+(\\s+\\S+)?");

}
