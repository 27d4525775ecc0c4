// Stand-in for the event type of a library listener interface (which library is not known); nothing uses it.
package app.events;

public interface Event {
}
