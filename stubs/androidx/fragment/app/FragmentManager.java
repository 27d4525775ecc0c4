// Stand-in for AndroidX FragmentManager: mFragmentStore; compile-only.
package androidx.fragment.app;

public class FragmentManager {
    public app.telemetry.StateHolder mFragmentStore;
}
