// Sync.run(store, null, block), called only by SettingsSync (no caller): a partner of SettingsSync that has no
// body in the first commit; it does nothing, so that SettingsSync builds.
package app.autofocus;

public final class Sync {
    private Sync() {
    }

    public static void run(SettingsStore settings, Object arg, SettingsBlock block) {
    }
}
