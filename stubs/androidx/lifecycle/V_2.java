// Stand-in for lifecycle-runtime / lifecycle-viewmodel helpers under the shrunk name androidx.lifecycle.V_2:
// f/k ViewTreeLifecycleOwner.get/set, g/l ViewTreeViewModelStoreOwner.get/set, i viewModelScope.
package androidx.lifecycle;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class V_2 {
    private static final Map<View, LifecycleOwner> LIFECYCLE_OWNERS = new WeakHashMap<>();
    private static final Map<View, ViewModelStoreOwner> STORE_OWNERS = new WeakHashMap<>();

    private V_2() {
    }

    public static LifecycleOwner f(View view) {
        return LIFECYCLE_OWNERS.get(view);
    }

    public static void k(View view, LifecycleOwner owner) {
        LIFECYCLE_OWNERS.put(view, owner);
    }

    public static ViewModelStoreOwner g(View view) {
        return STORE_OWNERS.get(view);
    }

    public static void l(View view, ViewModelStoreOwner owner) {
        STORE_OWNERS.put(view, owner);
    }

    public static kotlinx.coroutines.CoroutineScope i(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
