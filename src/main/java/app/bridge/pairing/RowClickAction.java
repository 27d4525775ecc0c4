/*
 * Binds one list item to a click handler, so the row's no-argument click can call onClick with
 * that item.
 */
package app.bridge.pairing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A row's click: calls onClick with the row's item. */
public final class RowClickAction extends Lambda implements Function0 {
    public final Function1 onClick;
    public final int variant;
    public final Object item;

    public RowClickAction(Function1 onClick, int variant, Object item) {
        super(0);
        this.onClick = onClick;
        this.variant = variant;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The handler's return value is dropped; the action always returns Unit.
        this.onClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
