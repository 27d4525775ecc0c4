/*
 * Single-method callback that receives one Event at a time.
 */
package app.compose.util;

import app.events.Event;

public interface EventListener {
    void onEvent(Event event);
}
