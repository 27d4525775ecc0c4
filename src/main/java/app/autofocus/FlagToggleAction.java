/*
 * Zero-argument callback that writes a fixed boolean to one captured MutableState. The variant
 * chooses both the value and how it is written: variants 0 to 2 go through
 * PairingScreenKt.setFlag, and higher variants call setValue directly.
 */
package app.autofocus;

import androidx.compose.runtime.MutableState;

import app.compose.util.PairingScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagToggleAction extends Lambda implements Function0 {
   public final int variant;
   public final MutableState flagState;

   public FlagToggleAction(MutableState flagState, int variant) {
      super(0);
      this.variant = variant;
      this.flagState = flagState;
   }

   public final Object invoke() {
      switch (this.variant) {
         case 0:
            PairingScreenKt.setFlag(this.flagState, true);
            return Unit.INSTANCE;
         case 1:
            PairingScreenKt.setFlag(this.flagState, false);
            return Unit.INSTANCE;
         case 2:
            PairingScreenKt.setFlag(this.flagState, true);
            return Unit.INSTANCE;
         // Variant 3 writes false, and every variant above 3, for example 4, writes true, both
         // without setFlag.
         case 3:
            this.flagState.setValue(false);
            return Unit.INSTANCE;
         default:
            this.flagState.setValue(true);
            return Unit.INSTANCE;
      }
   }
}
