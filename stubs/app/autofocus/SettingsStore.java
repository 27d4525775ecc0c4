// Stand-in for the store that app.autofocus.SettingsSync (no caller) hands to Sync.run; the code has no body or member of it; compile-only.
package app.autofocus;

public class SettingsStore {
}
