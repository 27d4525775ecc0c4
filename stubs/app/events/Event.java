// Stand-in for the event type of a library listener interface (app.events.Event); nothing uses it.
package app.events;

public interface Event {
}
