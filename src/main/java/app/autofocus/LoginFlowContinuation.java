/*
 * Keeps the state of LoginScreenKt.login across a suspension: the labels, several MutableState
 * objects, an error text and a state word. On resume, invokeSuspend stores the incoming result,
 * sets the sign bit of stateFlags, and calls login again with null arguments, false and this
 * continuation as the last argument.
 */
package app.autofocus;

import androidx.compose.runtime.MutableState;

import app.compose.util.LoginScreenKt;

public final class LoginFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public QrScanLabels labels;
    public Object result;
    public MutableState cameraState;
    public MutableState codeState;
    public MutableState loadingState;
    public MutableState pinState;
    public MutableState errorState;
    public int stateFlags;
    public String errorText;

    public LoginFlowContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateFlags |= Integer.MIN_VALUE;
        return LoginScreenKt.login(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                this
        );
    }
}
