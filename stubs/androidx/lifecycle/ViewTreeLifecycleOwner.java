// Stand-in for lifecycle-runtime's ViewTreeLifecycleOwner: get/set keep the lifecycle owner of a view.
package androidx.lifecycle;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewTreeLifecycleOwner {
    private static final Map<View, LifecycleOwner> OWNERS = new WeakHashMap<>();

    private ViewTreeLifecycleOwner() {
    }

    public static LifecycleOwner get(View view) {
        return OWNERS.get(view);
    }

    public static void set(View view, LifecycleOwner owner) {
        OWNERS.put(view, owner);
    }
}
