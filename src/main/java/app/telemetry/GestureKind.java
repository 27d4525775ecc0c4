/*
 * Three gesture kinds: TAP, LONG and SWIPE.
 */
package app.telemetry;

public enum GestureKind {
    TAP,
    LONG,
    SWIPE
}
