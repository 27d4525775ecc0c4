// The settings store that SettingsSync hands to Sync.run: a partner of SettingsSync (no caller) that has no
// body or member in the first commit; a type only, so that SettingsSync builds.
package app.autofocus;

public class SettingsStore {
}
