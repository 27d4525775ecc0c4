package app.telemetry;

public abstract class SecretPatterns {

    public static final q4.f passwordPattern = new q4.f("(?i)\\b(password|passwd|pwd|token|secret|api[_-]?key)(\\s*[=:]\\s*)[^\\s,;&\"']+");
    public static final q4.f authorizationPattern = new q4.f("(?i)(authorization)(\\s*[:=]\\s*)\\S+(\\s+\\S+)?");

}
