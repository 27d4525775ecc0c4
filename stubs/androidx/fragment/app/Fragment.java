// Stand-in for AndroidX Fragment: mAdded, mWho, mChildFragmentManager, mRetainInstance; compile-only.
package androidx.fragment.app;

public class Fragment {
    public boolean mAdded;
    public String mWho;
    public FragmentManager mChildFragmentManager;
    public boolean mRetainInstance;
}
