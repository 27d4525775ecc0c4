// Sync.run(store, null, block), called only by SettingsSync (which has no caller); it does nothing.
package app.autofocus;

public final class Sync {
    private Sync() {
    }

    public static void run(SettingsStore settings, Object arg, SettingsBlock block) {
    }
}
