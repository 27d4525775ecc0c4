// Stand-in for savedstate's ViewTreeSavedStateRegistryOwner.get/set (app.compose.util.C6.a/b).
package app.compose.util;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class C6 {
    private static final Map<View, Object> OWNERS = new WeakHashMap<>();

    private C6() {
    }

    public static Object a(View view) {
        return OWNERS.get(view);
    }

    public static void b(View view, Object owner) {
        OWNERS.put(view, owner);
    }
}
