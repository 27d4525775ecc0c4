package app.autofocus;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineStart;

import app.display.ui.BridgeRequestReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Submit callback. Each call hands a fresh ConfigApplier, built from the captured states, to BuildersKt.launch
 * with the captured scope.
 */
public final class SubmitCodeAction extends Lambda implements Function0 {
   public final Function3 signIn;
   public final MutableState codeState;
   public final MutableState errorMessage;
   public final MutableState pin;
   public final QrScanLabels labels;
   public final MutableState isLoading;
   public final MutableState pinRequired;
   public final CoroutineScope scope;
   public final MutableState showManualCode;
   public final Function3 onQr;

   /**
    * signIn arrives as a BridgeRequestReference but is stored as a Function3. invoke casts it back,
    * so only that type may be stored.
    */
   public SubmitCodeAction(CoroutineScope scope, MutableState codeState, Function3 onQr, BridgeRequestReference signIn, QrScanLabels labels, MutableState isLoading, MutableState errorMessage, MutableState pin, MutableState pinRequired, MutableState showManualCode) {
      super(0);
      this.scope = scope;
      this.codeState = codeState;
      this.onQr = onQr;
      this.signIn = signIn;
      this.labels = labels;
      this.isLoading = isLoading;
      this.errorMessage = errorMessage;
      this.pin = pin;
      this.pinRequired = pinRequired;
      this.showManualCode = showManualCode;
   }

   public final Object invoke() {
      // Unlike CodeInputHandler, this path does not read isLoading before calling BuildersKt.launch.
      // ConfigApplier only receives isLoading along with the other states.
      BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ConfigApplier(this.codeState, this.onQr, (BridgeRequestReference)this.signIn, this.labels, this.isLoading, this.errorMessage, this.pin, this.pinRequired, this.showManualCode).run((kotlin.coroutines.Continuation) continuation));
      return Unit.INSTANCE;
   }
}
