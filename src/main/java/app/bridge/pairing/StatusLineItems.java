/*
 * Lays out the status panel's lines in a lazy list: invoke registers one item per entry, and the
 * nested Line lambda draws the entry at index n as a Material Text for item n.
 */
package app.bridge.pairing;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposerImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/** The panel's lazy column: one text per line to show the customer, in order. */
public final class StatusLineItems extends Lambda implements Function1 {
    public final int variant;
    public final List lines;

    public StatusLineItems(int variant, List lines) {
        super(1);
        this.variant = variant;
        this.lines = lines;
    }

    /**
     * The size is read once here, but each item reads its entry from the same list later, so the
     * list must still hold that index when the item is drawn.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object listScope) {
        ((LazyListScope) listScope).items(this.lines.size(), null, null, new Line(this.lines));
        return Unit.INSTANCE;
    }

    private static final class Line extends Lambda implements Function4 {
        private final List lines;

        Line(List lines) {
            super(4);
            this.lines = lines;
        }

        @Override
        public Object invoke(Object scope, Object index, Object composer, Object changed) {
            // String.valueOf turns any entry into text, so a null entry shows as "null".
            TextKt.Text(String.valueOf(this.lines.get(((Number) index).intValue())), null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, (ComposerImpl) composer, 0, 0, 131070);
            return Unit.INSTANCE;
        }
    }
}
