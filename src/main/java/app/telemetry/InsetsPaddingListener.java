/*
 * Pads a view by the window insets so its content stays clear of the system bars and the keyboard,
 * and, from API 30, display cutouts. The insets are returned unchanged rather than consumed.
 */
package app.telemetry;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // WindowInsets.Type exists only from API 30, so older releases read the four system-window
        // inset getters instead.
        boolean at30 = Build.VERSION.SDK_INT >= 30;
        if (at30) {
            int mask = WindowInsets.Type.systemBars() | WindowInsets.Type.ime() | WindowInsets.Type.displayCutout();
            Insets safeInsets = insets.getInsets(mask);
            Intrinsics.checkNotNullExpressionValue(safeInsets, "getInsets(...)");
            // setPadding replaces the view's existing padding, so any padding from the layout is
            // overwritten on every insets pass.
            view.setPadding(safeInsets.left, safeInsets.top, safeInsets.right, safeInsets.bottom);
        } else {
            int left = insets.getSystemWindowInsetLeft();
            int top = insets.getSystemWindowInsetTop();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            view.setPadding(left, top, right, bottom);
        }
        return insets;
    }
}
