package app.autofocus;

import j0.T_2;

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
   public final Function3 api;
   public final T_2 busyState;
   public final T_2 codeState;
   public final T_2 errorState;
   public final QrScanLabels labels;
   public final T_2 pinState;
   public final T_2 scanState;
   public final CoroutineScope scope;
   public final T_2 submittingState;
   public final Function3 updater;

   /**
    * api is stored as a Function3 and cast back to BridgeRequestReference when used, so it must
    * always be that type.
    */
   public CodeInputHandler(CoroutineScope scope, T_2 busyState, Function3 updater, BridgeRequestReference api, QrScanLabels labels, T_2 pinState, T_2 codeState, T_2 errorState, T_2 scanState, T_2 submittingState) {
      super(1);
      this.scope = scope;
      this.busyState = busyState;
      this.updater = updater;
      this.api = api;
      this.labels = labels;
      this.pinState = pinState;
      this.codeState = codeState;
      this.errorState = errorState;
      this.scanState = scanState;
      this.submittingState = submittingState;
   }

   public final Object invoke(Object input) {
      String value = (String)input;
      // A null value throws here, before busyState is read.
      Intrinsics.checkNotNullParameter(value, "value");
      // ignore new input while a request is still running
      if (!(Boolean)this.busyState.getValue()) {
         // busyState is read once per call and is never set here. A second call that comes before
         // something else sets it will also pass the check.
         BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ForcedConfigApplier(value, this.updater, (BridgeRequestReference)this.api, this.labels, this.busyState, this.pinState, this.codeState, this.errorState, this.scanState, this.submittingState).run((kotlin.coroutines.Continuation) c));
      }

      return Unit.INSTANCE;
   }
}
