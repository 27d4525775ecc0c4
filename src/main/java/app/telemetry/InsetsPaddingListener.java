package app.telemetry;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.lanmevia.telemetry.BugReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int i = BugReportActivity.defaultMode;
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // From API 30 the IME and display cutout are included, so content stays clear of the
        // keyboard. Older versions use system window insets only.
        boolean at30 = Build.VERSION.SDK_INT >= 30;
        if (at30) {
            int mask = WindowInsets.Type.systemBars() | WindowInsets.Type.ime() | WindowInsets.Type.displayCutout();
            Insets insetsCompat = insets.getInsets(mask);
            Intrinsics.checkNotNullExpressionValue(insetsCompat, "getInsets(...)");
            // Padding replaces any padding set in the layout.
            v.setPadding(insetsCompat.left, insetsCompat.top, insetsCompat.right, insetsCompat.bottom);
        } else {
            int left = insets.getSystemWindowInsetLeft();
            int top = insets.getSystemWindowInsetTop();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            v.setPadding(left, top, right, bottom);
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
