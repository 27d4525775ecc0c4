/*
 * Restarts the preview composable during recomposition: the arguments captured at construction are
 * passed, with the Composer that invoke receives, back into
 * AutofocusPreviewKt.AutofocusPreviewContent.
 */
package app.autofocus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.compose.util.AutofocusPreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AutofocusPreviewContent$1 extends Lambda implements Function2 {
    public final boolean $admin;
    public final Function1 $content;
    public final Modifier $modifier;
    public final SetupMode $mode;
    public final Function1 $onModeChange;
    public final String $previewData;
    public final int $$changed;

    public AutofocusPreviewContent$1(boolean admin, CodeInputHandler content, Modifier modifier, SetupMode mode,
            Function1 onModeChange, String previewData, int changed) {
        super(2);
        this.$admin = admin;
        this.$content = content;
        this.$modifier = modifier;
        this.$mode = mode;
        this.$onModeChange = onModeChange;
        this.$previewData = previewData;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArgument, Object changedArgument) {
        Composer composer = (Composer) composerArgument;
        ((Number) changedArgument).intValue();
        // ORs the lowest bit into the captured flags before updateChangedFlags adjusts them for
        // the restarted call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SetupMode mode = this.$mode;
        // The field is typed Function1, but the constructor only accepts a CodeInputHandler, so
        // this cast holds.
        CodeInputHandler content = (CodeInputHandler) this.$content;
        AutofocusPreviewKt.AutofocusPreviewContent(this.$admin, content, this.$modifier, mode, this.$onModeChange,
                this.$previewData, composer, changed);
        return Unit.INSTANCE;
    }
}
