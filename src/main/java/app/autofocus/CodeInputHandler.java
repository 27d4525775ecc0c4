package app.autofocus;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineStart;

import app.display.ui.BridgeRequestReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a code value and passes it, together with the captured states, to a new
 * ForcedConfigApplier.
 */
public final class CodeInputHandler extends Lambda implements Function1 {
   public final Function3 signIn;
   public final MutableState isLoading;
   public final MutableState pin;
   public final MutableState pinRequired;
   public final QrScanLabels labels;
   public final MutableState errorMessage;
   public final MutableState codeState;
   public final CoroutineScope scope;
   public final MutableState showManualCode;
   public final Function3 onQr;

   /**
    * signIn is stored as a Function3 and cast back to BridgeRequestReference when used, so it must
    * always be that type.
    */
   public CodeInputHandler(CoroutineScope scope, MutableState isLoading, Function3 onQr, BridgeRequestReference signIn, QrScanLabels labels, MutableState errorMessage, MutableState pin, MutableState pinRequired, MutableState codeState, MutableState showManualCode) {
      super(1);
      this.scope = scope;
      this.isLoading = isLoading;
      this.onQr = onQr;
      this.signIn = signIn;
      this.labels = labels;
      this.errorMessage = errorMessage;
      this.pin = pin;
      this.pinRequired = pinRequired;
      this.codeState = codeState;
      this.showManualCode = showManualCode;
   }

   public final Object invoke(Object input) {
      String code = (String)input;
      // A null code throws here, before isLoading is read.
      Intrinsics.checkNotNullParameter(code, "value");
      // ignore new input while a request is still running
      if (!(Boolean)this.isLoading.getValue()) {
         // isLoading is read once per call and is never set here. A second call that comes before
         // something else sets it will also pass the check.
         BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ForcedConfigApplier(code, this.onQr, (BridgeRequestReference)this.signIn, this.labels, this.isLoading, this.errorMessage, this.pin, this.pinRequired, this.codeState, this.showManualCode).run((kotlin.coroutines.Continuation) continuation));
      }

      return Unit.INSTANCE;
   }
}
