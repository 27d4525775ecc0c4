// The settings store that SettingsSync hands to Sync.run (SettingsSync has no caller); a type with no members.
package app.autofocus;

public class SettingsStore {
}
