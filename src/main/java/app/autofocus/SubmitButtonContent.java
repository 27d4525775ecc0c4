/*
 * A three-argument lambda that the Button calls with its row scope, the composer and the change
 * flags; on each call it draws one of two children, chosen by isLoading.
 */
package app.autofocus;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Content of the sign-in screen's submit button (variant 4): a progress sign while the login runs,
 * otherwise the submit label.
 */
public final class SubmitButtonContent extends Lambda implements Function3 {
    public final QrScanLabels labels;
    public final int variant;
    public final MutableState isLoading;

    public SubmitButtonContent(QrScanLabels labels, int variant, MutableState isLoading) {
        super(3);
        this.labels = labels;
        this.variant = variant;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Arguments arrive untyped; a caller passing other types fails at these casts with
        // ClassCastException.
        RowScopeInstance rowScope = (RowScopeInstance) scopeArg;
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // When the flags test holds and the composer is skipping, the earlier content is kept and
        // nothing is drawn anew.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if ((boolean) this.isLoading.getValue()) {
            androidx.compose.material3.ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
        } else {
            androidx.compose.material3.TextKt.Text("Sign in", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
