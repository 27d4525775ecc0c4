// Stand-in for Material 3's LocalColorScheme (androidx.compose.material3.ColorSchemeKt.a).
package androidx.compose.material3;

import androidx.compose.material3.ColorScheme;

public final class ColorSchemeKt {
    public static final androidx.compose.runtime.ProvidableCompositionLocal a = new androidx.compose.runtime.ProvidableCompositionLocal(new ColorScheme());
}
