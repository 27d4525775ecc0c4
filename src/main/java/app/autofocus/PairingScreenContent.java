package app.autofocus;

import j0.p_2;
import j0.q_2;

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
   public final boolean permissionGranted;
   public final Function1 onScanResult;
   public final boolean usingCamera;

   public PairingScreenContent(boolean usingCamera, CodeInputHandler onScanResult, boolean permissionGranted, int changedBits) {
      super(2);
      this.usingCamera = usingCamera;
      this.onScanResult = onScanResult;
      this.permissionGranted = permissionGranted;
      this.changedBits = changedBits;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      p_2 composer = (p_2)composerArg;
      ((Number)changedArg).intValue();
      // Bit 1 is ORed in before the value goes through q_2.P.
      int changed = q_2.P(this.changedBits | 1);
      // The cast always succeeds, because the constructor only accepts a CodeInputHandler.
      LoginScreenKt.QrScanner(this.usingCamera, (CodeInputHandler)this.onScanResult, this.permissionGranted, composer, changed);
      return Unit.INSTANCE;
   }
}
