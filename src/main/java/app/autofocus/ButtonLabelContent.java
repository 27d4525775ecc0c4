/*
 * Supplies button label content as a three-argument composable lambda that takes a row scope, the
 * composer and the changed bits, with the variant choosing one fixed label string. Each branch
 * rejects a null scope and skips drawing when the changed bits and the composer allow it.
 * Otherwise it emits a single Text, and every branch returns Unit.
 */
package app.autofocus;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonLabelContent extends Lambda implements Function3 {
   public final int variant;
   public final QrScanLabels labels;

   public ButtonLabelContent(QrScanLabels labels, int variant) {
      super(3);
      this.variant = variant;
      this.labels = labels;
   }

   /**
    * The body draws unless (changed & 81) equals 16 while the composer is skipping. For example,
    * changed = 16 with skipping on leaves the Text out, and changed = 0 always draws it.
    */
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      RowScopeInstance rowScope;
      ComposerImpl composer;
      int changed;
      Unit result;
      switch (this.variant) {
         case 0:
            rowScope = (RowScopeInstance)scopeArg;
            composer = (ComposerImpl)composerArg;
            changed = ((Number)changedArg).intValue();
            // Throws when the scope is null, before the composer is used. Only the parameter name
            // differs from the other branches.
            Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
            if ((changed & 81) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextKt.Text("Grant camera access", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            result = Unit.INSTANCE;
            break;
         // Variant 1 and every variant above 2 show the same text. For example, variant 3 falls to
         // default and also draws the manual-entry label.
         case 1:
            rowScope = (RowScopeInstance)scopeArg;
            composer = (ComposerImpl)composerArg;
            changed = ((Number)changedArg).intValue();
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 81) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextKt.Text("Enter code manually", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            result = Unit.INSTANCE;
            break;
         // Variant 2 is the only branch that offers the way back to the camera.
         case 2:
            rowScope = (RowScopeInstance)scopeArg;
            composer = (ComposerImpl)composerArg;
            changed = ((Number)changedArg).intValue();
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 81) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextKt.Text("Use camera instead", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            result = Unit.INSTANCE;
            break;
         default:
            rowScope = (RowScopeInstance)scopeArg;
            composer = (ComposerImpl)composerArg;
            changed = ((Number)changedArg).intValue();
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 81) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextKt.Text("Enter code manually", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            result = Unit.INSTANCE;
      }

      return result;
   }
}
