/*
 * Lambda that a dialog button runs on click. The work goes to PairingViewModel's viewModelScope,
 * so it keeps running after the dialog leaves composition and is cancelled when the view model is
 * cleared.
 */
package app.display.ui;

import app.bridge.pairing.PairingViewModel;
import app.bridge.pairing.RepairBridgeJob;
import app.bridge.pairing.SignOutJob;

import com.lanmevia.customerdisplay.MainActivity;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Variant 0 launches RepairBridgeJob and any other value launches SignOutJob. Both set dialogVisible
 * to false before launching, so the dialog flag is cleared first.
 */
public final class RetryAction extends Lambda implements Function0 {
    public final int variant;
    public final MainActivity activity;
    public final MutableState dialogVisible;

    public RetryAction(MainActivity activity, MutableState dialogVisible, int variant) {
        super(0);
        this.variant = variant;
        this.activity = activity;
        this.dialogVisible = dialogVisible;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                MutableState state = this.dialogVisible;
                Boolean hidden = Boolean.FALSE;
                // The flag write on its own makes recomposition remove the dialog. Nothing waits
                // for the job, because launch returns at once.
                state.setValue(hidden);
                PairingViewModel viewModel = MainActivity.getViewModel(this.activity);
                // The view model is looked up at click time through MainActivity.getViewModel and
                // is not held in a field.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepairBridgeJob(viewModel, null));
                break;
            default:
                MutableState state2 = this.dialogVisible;
                Boolean hidden2 = Boolean.FALSE;
                state2.setValue(hidden2);
                PairingViewModel viewModel2 = MainActivity.getViewModel(this.activity);
                // Same sequence as the repair branch, with SignOutJob in place of RepairBridgeJob.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignOutJob(viewModel2, null));
                break;
        }
        // Returns Unit whichever job was started.
        return unit;
    }
}
