// The composable AutofocusPreviewContent, named only by its restart lambda (app.autofocus.AutofocusPreviewContent$1,
// which has no caller); it draws nothing.
package app.compose.util;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import app.autofocus.CodeInputHandler;
import app.autofocus.SetupMode;

import kotlin.jvm.functions.Function1;

public final class AutofocusPreviewKt {
    private AutofocusPreviewKt() {
    }

    public static void AutofocusPreviewContent(boolean admin, CodeInputHandler content, Modifier modifier, SetupMode mode,
            Function1 onModeChange, String previewData, Composer composer, int changed) {
    }
}
