/*
 * Two outcomes for a staff member's locations: none assigned, or unavailable.
 */
package app.staff;

public enum LocationState {
    NONE_ASSIGNED,
    UNAVAILABLE
}
