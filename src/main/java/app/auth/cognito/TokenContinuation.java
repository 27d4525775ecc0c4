/*
 * Minimal continuation for Identity.resolveToken: it stores the resumption value, sets the sign
 * bit of label and calls resolveToken again with itself.
 */
package app.auth.cognito;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Identity this$0;

    public TokenContinuation(Identity identity, Continuation continuation) {
        super(continuation);
        this.this$0 = identity;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.resolveToken(this);
    }
}
