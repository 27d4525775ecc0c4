// Stand-in for Sync.run(store, null, block), called only by app.autofocus.SettingsSync (no caller); the code has no body of it; compile-only.
package app.autofocus;

public final class Sync {
    private Sync() {
    }

    public static void run(SettingsStore settings, Object arg, SettingsBlock block) {
    }
}
