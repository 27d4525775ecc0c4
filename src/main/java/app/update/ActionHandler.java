/*
 * Routes one Function1 call to one of five behaviours chosen by variant, with receiver cast to the
 * type that behaviour needs. Variant 0 forwards an update state to StateHandler. Variant 1 turns a
 * hardware key event into typed text or an editing command on a text field and returns whether the
 * key was consumed. Variant 2 starts a location-choice coroutine on a PairingViewModel, and
 * variant 3 accepts or rejects the pending trust request of that model's BridgeManager. Any other
 * value hands a Throwable to a RunRecord, and every branch except the key branch returns Unit.
 */
package app.update;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelKt;

import app.bridge.pairing.LocationChoiceTask;
import app.bridge.pairing.PairingViewModel;
import androidx.compose.ui.input.key.KeyEventType;
import app.monitor.LocationChoice;

import async.RunRecord;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.text.KeyCommandBlock;

import androidx.compose.ui.text.input.CommitTextCommand;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.ui.input.key.KeyEvent_androidKt;

import androidx.compose.ui.text.TextRange;

import androidx.compose.foundation.text.DeadKeyCombiner;
import androidx.compose.foundation.text.UndoManager;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.TextFieldKeyInput;

import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.foundation.text.selection.TextPreparedSelectionState;

import bridge.TrustConfirmTask;
import bridge.BridgeManager;
import bridge.TrustRequest;
import bridge.BridgeState;
import bridge.TrustStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch in invoke; receiver and argument must have the types that branch casts
     * to, or invoke throws ClassCastException.
     */
    public final int variant;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps receiver for
     * invoke to cast.
     */
    public ActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean handled;
        switch (this.variant) {
            case 0:
                UpdateState updateState = (UpdateState) obj;
                Intrinsics.checkNotNullParameter(updateState, "p0");
                ((StateHandler) this.receiver).getClass();
                // dispatch is static, so the receiver is only null-checked by the getClass call
                // above it.
                StateHandler.dispatch(updateState);
                return Unit.INSTANCE;
            case 1:
                // Unwraps the platform KeyEvent from the Compose wrapper; the rest of this branch
                // reads only the native event.
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).nativeKeyEvent;
                TextFieldKeyInput keyInput = (TextFieldKeyInput) this.receiver;
                keyInput.getClass();
                // Stays null unless a printable key-down produces a character, and that decides
                // between typing and command mapping below.
                CommitTextCommand textCommit = null;
                // Action 0 is KeyEvent.ACTION_DOWN; keys without a character report unicode 0,
                // which isISOControl rejects, so they go on to the command path.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner deadKeyCombiner = keyInput.keyCombiner;
                    deadKeyCombiner.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer typed;
                    // A set high bit marks a dead key that combines with the next character.
                    if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                        // Stores the accent without its flag bit and types nothing yet; for
                        // example 0x80000060 leaves 0x60 pending.
                        deadKeyCombiner.deadKeyCode = Integer.valueOf(unicodeChar & Integer.MAX_VALUE);
                        typed = null;
                    } else {
                        Integer pendingDeadChar = deadKeyCombiner.deadKeyCode;
                        if (pendingDeadChar != null) {
                            // The pending accent is used up by this one key whether or not it
                            // combines.
                            deadKeyCombiner.deadKeyCode = null;
                            int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar.intValue(), unicodeChar);
                            // getDeadChar returns 0 when the accent has no combination with this
                            // character, so the plain character is typed and the accent is
                            // dropped.
                            typed = Integer.valueOf(deadChar != 0 ? deadChar : unicodeChar);
                        } else {
                            typed = Integer.valueOf(unicodeChar);
                        }
                    }
                    if (typed != null) {
                        // appendCodePoint writes a supplementary character as a surrogate pair, so
                        // text may be two chars long.
                        String text = new StringBuilder().appendCodePoint(typed.intValue()).toString();
                        textCommit = new CommitTextCommand(1, text);
                    }
                }
                TextPreparedSelectionState selectionState = keyInput.preparedSelectionState;
                boolean editable = keyInput.editable;
                handled = false;
                // A key that produced a character never reaches command mapping, even on a
                // read-only field where nothing is typed and false is returned.
                if (textCommit != null) {
                    if (editable) {
                        keyInput.apply(CollectionsKt.listOf(textCommit));
                        // Resets the x position cached across commands, so the next caret command
                        // measures from the new caret.
                        selectionState.cachedX = null;
                        handled = true;
                    }
                } else if (KeyEventType.sameType(KeyEvent_androidKt.getType(keyEvent), 2)) {
                    // A result of 0 means the event maps to no command and the key is not
                    // consumed.
                    int command = keyInput.keyMapping.map(keyEvent);
                    if (command != 0) {
                        // Commands of the second group run only when the field is editable.
                        boolean editsText = true;
                        // Any command outside 1 to 48 reaches the default branch, which throws a
                        // NullPointerException.
                        switch (command) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                                editsText = false;
                                break;
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                                break;
                            default:
                                throw null;
                        }
                        // Commands of the first group run even on a read-only field; the others
                        // need editable.
                        if (!editsText || editable) {
                            // Starts true; the command block may set it false to report the key as
                            // unconsumed, and its final value becomes the result.
                            Ref.BooleanRef booleanRef = new Ref.BooleanRef();
                            booleanRef.element = true;
                            KeyCommandBlock commandBlock = new KeyCommandBlock(command, keyInput, booleanRef);
                            TextLayoutResultProxy layoutResult = keyInput.state.getLayoutResult();
                            TextFieldValue textValue = keyInput.value;
                            // The command edits this prepared copy of text and selection, not the
                            // field value itself.
                            TextFieldPreparedSelection preparedSelection = new TextFieldPreparedSelection(textValue, keyInput.offsetMapping, layoutResult, selectionState);
                            commandBlock.invoke(preparedSelection);
                            // onValueChange fires only when text or selection really changed, so a
                            // command that moves nothing produces no callback.
                            if (!TextRange.equal(preparedSelection.selection, textValue.selection) || !Intrinsics.areEqual(preparedSelection.text, textValue.text)) {
                                keyInput.onValueChange.invoke(TextFieldValue.copy(textValue, preparedSelection.text, preparedSelection.selection, 4));
                            }
                            UndoManager history = keyInput.undoManager;
                            if (history != null) {
                                // Set after every executed command, whether or not the value
                                // changed.
                                history.forceNextSnapshot = true;
                            }
                            handled = booleanRef.element;
                        }
                    }
                }
                return Boolean.valueOf(handled);
            case 2:
                LocationChoice locationChoice = (LocationChoice) obj;
                Intrinsics.checkNotNullParameter(locationChoice, "p0");
                PairingViewModel pairingViewModel = (PairingViewModel) this.receiver;
                pairingViewModel.getClass();
                // Returns at once; LocationChoiceTask applies the choice in the view model's
                // scope, so it is cancelled along with that scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(pairingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationChoiceTask(pairingViewModel, locationChoice, null));
                return Unit.INSTANCE;
            case 3:
                boolean accepted = ((Boolean) obj).booleanValue();
                BridgeManager trustController = ((PairingViewModel) this.receiver).bridgeManager;
                MutableStateFlow stateFlow = trustController.state;
                // The pending request is read once here; with none pending, both answers are
                // ignored.
                TrustRequest trustRequest = ((BridgeState) stateFlow.getValue()).pending;
                if (trustRequest != null) {
                    if (!accepted) {
                        // Retries compare-and-set until no other writer replaced the value between
                        // read and write, rebuilding the copy from the latest state each time.
                        while (true) {
                            Object value = stateFlow.getValue();
                            BridgeState trustState = (BridgeState) value;
                            if (stateFlow.compareAndSet(value, BridgeState.copy(trustState, false, null, TrustStatus.FP_REJECTED, null, 9))) {
                                break;
                            }
                        }
                    } else {
                        // Acceptance runs asynchronously on the manager's own scope with the
                        // request captured above, even if the state changes meanwhile.
                        TrustConfirmTask trustConfirmTask = new TrustConfirmTask(trustController, trustRequest, null);
                        BuildersKt.launch(trustController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, trustConfirmTask);
                    }
                }
                return Unit.INSTANCE;
            default:
                RunRecord runRecord = (RunRecord) this.receiver;
                Throwable error = (Throwable) obj;
                // Every variant other than 0 to 3 lands here, so its argument must be a Throwable.
                runRecord.handleError(error);
                return Unit.INSTANCE;
        }
    }
}
