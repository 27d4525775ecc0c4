package app.autofocus;

import j0.T_2;

import app.compose.util.LoginScreenKt;

/**
 * Continuation state for login. It holds the values that login keeps across suspension.
 */
public final class LoginFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public QrScanLabels labels;
    public Object result;
    public T_2 cameraState;
    public T_2 codeState;
    public T_2 loadingState;
    public T_2 pinState;
    public T_2 errorState;
    public int stateFlags;
    public String errorText;

    public LoginFlowContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    /**
     * The resumed value is stored first. Only the sign bit of stateFlags is forced; the other bits
     * are kept. Then login is re-entered with just this object.
     */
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
