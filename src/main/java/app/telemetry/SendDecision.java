/*
 * Three-valued result with the constants OK, DUP and RATE.
 */
package app.telemetry;

public enum SendDecision {
    OK,
    DUP,
    RATE
}
