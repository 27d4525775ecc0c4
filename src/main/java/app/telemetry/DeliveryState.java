/*
 * Three delivery states: DONE, WAIT and OFFLINE.
 */
package app.telemetry;

public enum DeliveryState {
    DONE,
    WAIT,
    OFFLINE
}
