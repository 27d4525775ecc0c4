package app.autofocus;

import j0.T_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineStart;

import app.display.ui.BridgeRequestReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Submit callback. Each call hands a fresh ConfigApplier, built from the captured states, to A_2.q
 * with the captured scope.
 */
public final class SubmitCodeAction extends Lambda implements Function0 {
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
    * api arrives as a BridgeRequestReference but is stored as a Function3. invoke casts it back,
    * so only that type may be stored.
    */
   public SubmitCodeAction(CoroutineScope scope, T_2 busyState, Function3 updater, BridgeRequestReference api, QrScanLabels labels, T_2 pinState, T_2 codeState, T_2 errorState, T_2 scanState, T_2 submittingState) {
      super(0);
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

   public final Object invoke() {
      // Unlike CodeInputHandler, this path does not read busyState before calling A_2.q.
      // ConfigApplier only receives busyState along with the other states.
      BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ConfigApplier(this.busyState, this.updater, (BridgeRequestReference)this.api, this.labels, this.pinState, this.codeState, this.errorState, this.scanState, this.submittingState).run((kotlin.coroutines.Continuation) c));
      return Unit.INSTANCE;
   }
}
