/*
 * Builds the location picker's list content: invoke receives the LazyListScope and registers one
 * item per location, each drawn by DeviceItemContent with the same list and onSelect.
 */
package app.bridge.pairing;

import androidx.compose.foundation.lazy.LazyListScope;

import app.update.ActionHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The picker's lazy column: one row per location; a tap calls onSelect with it. */
public final class LocationListItems extends Lambda implements Function1 {
    public final List locations;
    public final int variant;
    public final ActionHandler onSelect;

    public LocationListItems(List locations, int variant, ActionHandler onSelect) {
        super(1);
        this.locations = locations;
        this.variant = variant;
        this.onSelect = onSelect;
    }

    /**
     * The item count is taken when the list is built; the null key and content type let the lazy
     * list key items by position.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object listScope) {
        ((LazyListScope) listScope).items(this.locations.size(), null, null, new DeviceItemContent(this.locations, this.onSelect));
        return Unit.INSTANCE;
    }
}
