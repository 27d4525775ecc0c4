// Stand-in for AndroidX FragmentStateManager: mFragment; compile-only.
package androidx.fragment.app;

public class FragmentStateManager {
    public Fragment mFragment;
}
