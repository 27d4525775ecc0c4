package app.telemetry;

/**
 * How far telemetry v2 is enforced, from a policy flag or the manifest setting.
 */
public enum TelemetryMode {
    OFF,
    SHADOW,
    ENFORCE
}
