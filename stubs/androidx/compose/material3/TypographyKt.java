// Stand-in for Material 3's LocalTypography (androidx.compose.material3.TypographyKt.a).
package androidx.compose.material3;

import androidx.compose.material3.Typography;

public final class TypographyKt {
    public static final androidx.compose.runtime.ProvidableCompositionLocal a = new androidx.compose.runtime.ProvidableCompositionLocal(new Typography());
}
