// Stand-in for AndroidX FragmentManagerViewModel: removeRetainedFragment; compile-only.
package androidx.fragment.app;

public class FragmentManagerViewModel {
    public void removeRetainedFragment(Fragment fragment) {
    }
}
