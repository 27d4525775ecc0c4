// Type-only stand-in (Compose foundation text input internals merged into app.update.ActionHandler, a library
// branch no job reaches): types and members as called, no behaviour.
package commands;

public final class SeriesEntry {
    public SeriesEntry(int command, textfield.TextUtils2 field, kotlin.jvm.internal.Ref.BooleanRef result) {
    }

    public void invoke(textselection.EventFileFilter edit) {
    }
}
