/*
 * Re-runs LoginScreenKt.QrScanner from a recompose scope. It passes in the enabled flag, the scan
 * callback and the trim setting captured at creation, together with the caller's changed bits.
 */
package app.autofocus;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.util.LoginScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Recomposition lambda that calls QrScanner again with the arguments captured when it was
 * created.
 */
public final class PairingScreenContent extends Lambda implements Function2 {
   public final int changedBits;
   public final boolean trimInput;
   public final Function1 onScan;
   public final boolean enabled;

   /**
    * The constructor takes a CodeInputHandler but stores it as a plain Function1, and that is the
    * callback QrScanner receives.
    */
   public PairingScreenContent(boolean enabled, CodeInputHandler onScan, boolean trimInput, int changedBits) {
      super(2);
      this.enabled = enabled;
      this.onScan = onScan;
      this.trimInput = trimInput;
      this.changedBits = changedBits;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerImpl composer = (ComposerImpl)composerArg;
      ((Number)changedArg).intValue();
      // Bit 1 is ORed in before the value goes through updateChangedFlags.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
      // The flags QrScanner gets come only from the captured changedBits; the second argument to
      // invoke plays no part in them.
      LoginScreenKt.QrScanner(this.enabled, this.onScan, this.trimInput, composer, changed);
      return Unit.INSTANCE;
   }
}
