/*
 * Suspension state for StaffResolver.findStaff. It keeps the resumed result, a label and its
 * owner, and resuming re-enters findStaff with this same object.
 */
package app.staff;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IdentityContinuation extends ContinuationImpl {
    public Object input;
    public Identity identity;
    public Object result;
    public int label;
    public final StaffResolver owner;

    public IdentityContinuation(StaffResolver staffResolver, Continuation completion) {
        super(completion);
        this.owner = staffResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering findStaff.
        this.label |= Integer.MIN_VALUE;
        return this.owner.findStaff(this);
    }
}
