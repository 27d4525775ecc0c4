/*
 * Keeps the locals of a suspended Identity.signIn call while it waits, such as its attempt
 * counters, last error and two shared references.
 */
package app.auth.cognito;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import java.io.Serializable;

public final class SignInContinuation extends ContinuationImpl {
    public Identity self;
    public String userPass;
    public Ref.ObjectRef resultRef;
    public Ref.ObjectRef stateRef;
    public int label;
    public final Identity this$0;
    public int maxAttempts;
    public Object result;
    public int attempt;
    public int i;
    public Serializable lastError;

    public SignInContinuation(Identity identity, Continuation continuation) {
        super(continuation);
        this.this$0 = identity;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = this.label | Integer.MIN_VALUE;
        // Re-enters signIn with null arguments, so the values it needs come from the fields stored
        // here.
        return this.this$0.signIn(null, null, this);
    }
}
