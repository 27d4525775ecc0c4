/*
 * Supplies the item content for a lazy list of LocationChoice rows. For a given index it reads the
 * item, wraps it in a padded clickable card, and remembers a click action that passes the item to
 * onItemClick. The change flags for the item scope and the index decide whether the row can be
 * skipped.
 */
package app.bridge.pairing;

import androidx.compose.ui.Modifier;
import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.material3.CardKt;

import java.util.List;

import app.monitor.LocationChoice;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;

/** One clickable row of the list; clicking hands the row's item to the click callback. */
public final class DeviceItemContent extends Lambda implements Function4 {

    public final List items;
    public final Function1 onItemClick;

    public DeviceItemContent(List items, app.update.ActionHandler onItemClick) {
        super(4);
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int dirty;
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) itemScopeArg;
        int index = ((Number) indexArg).intValue();
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the caller left the scope bits (mask 14) undecided, the composer is asked and
        // records 4 for changed or 2 for same. The index bits (mask 112) become 32 or 16 in the
        // same way.
        if ((changed & 14) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: scope same (2) plus index same (16) plus 128 from the caller's flags gives 146.
        // The row is then skipped when the composer allows it.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // get throws for an index outside items.
            LocationChoice device = (LocationChoice) this.items.get(index);
            composer.startReplaceableGroup(-1673615307);
            // The card fills the width and has 6 of padding above and below it.
            Modifier rowModifier = PaddingKt.padding(SizeKt.FillWholeMaxWidth, 0.0f, 6, 1);
            composer.startReplaceableGroup(638752770);
            Function1 onClickCallback = this.onItemClick;
            // Uses | rather than || so that both changed() calls always run. Each call records its
            // value in the slot table, and skipping one would shift the slots that are read later.
            boolean callbackOrDeviceChanged = composer.changed(onClickCallback) | composer.changed(device);
            Object rememberedValue = composer.rememberedValue();
            if (callbackOrDeviceChanged || rememberedValue == Composer.Companion.Empty) {
                rememberedValue = new RowClickAction(onClickCallback, 14, device);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.end(false);
            Function0 onClick = (Function0) rememberedValue;
            // The card's content lambda is given the device in order to draw the row.
            CardKt.Card(onClick, rowModifier, false, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, -1592866050, new SetupButtonContent(8, device)), composer, 100663344);
            composer.end(false);
        }
        return Unit.INSTANCE;
    }
}
