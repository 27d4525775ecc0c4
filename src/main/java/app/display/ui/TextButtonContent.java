/*
 * Label content for the dialog's TextButtons, invoked with the button's RowScope. Variant 0 draws
 * "Re-pair bridge" and any other variant draws "Sign out". Both branches share the same skip test
 * and Text call and differ only in the string.
 */
package app.display.ui;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextButtonContent extends Lambda implements Function3 {
    public static final TextButtonContent repairBridgeInstance = new TextButtonContent(3, 0); // Re-pair bridge
    public static final TextButtonContent signOutInstance = new TextButtonContent(3, 1); // Sign out
    public final int variant;

    public TextButtonContent(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object $this$TextButton, Object composerArg, Object changed) {
        switch (variant) {
            case 0: {
                // The receiver is cast to RowScopeInstance and checked for null, so a null or
                // other scope type throws before anything is drawn.
                Intrinsics.checkNotNullParameter((RowScopeInstance) $this$TextButton, "$this$TextButton");
                int flags = ((Number) changed).intValue();
                // The skip test here masks with 81 and compares with 16, unlike the two-argument
                // lambdas; when it holds, the previous text stays.
                if ((flags & 81) == 16 && ((ComposerImpl) composerArg).getSkipping()) {
                    ((ComposerImpl) composerArg).skipToGroupEnd();
                } else {
                    // Only the text and the composer are supplied; the other parameters carry the
                    // values Text treats as its defaults.
                    TextKt.Text("Re-pair bridge", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (ComposerImpl) composerArg, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((RowScopeInstance) $this$TextButton, "$this$TextButton");
                int flags = ((Number) changed).intValue();
                if ((flags & 81) == 16 && ((ComposerImpl) composerArg).getSkipping()) {
                    ((ComposerImpl) composerArg).skipToGroupEnd();
                } else {
                    TextKt.Text("Sign out", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (ComposerImpl) composerArg, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
