// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package textselection;

public final class EventFileFilter {
    public String text;
    public long selection;

    public EventFileFilter(editing.TextValue value, Object offsetMapping, textfield.Sentinel layout, SelectionState selection) {
    }
}
