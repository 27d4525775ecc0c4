/*
 * A no-argument function that does nothing and returns Unit; the shared emptyInstance can be
 * passed wherever a callback is required but no action is wanted.
 */
package app.display.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction emptyInstance = new EmptyAction(0);

    public EmptyAction(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
