// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package textfield;

public class TextUtils2 {
    public DeadKeyCombiner deadKeyCombiner;
    public textselection.SelectionState selectionState;
    public boolean editable;
    public KeyMapping keyMapping;
    public LayoutState state;
    public editing.TextValue value;
    public Object offsetMapping;
    public History history;
    public kotlin.jvm.functions.Function1 onValueChange;

    public void applyCommands(java.util.List commands) {
    }
}
