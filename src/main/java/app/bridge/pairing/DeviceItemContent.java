package app.bridge.pairing;

import kotlin.Unit;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

import h0.T_2;

import java.util.List;

import app.monitor.LocationChoice;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/** One clickable row of the list; clicking hands the row's item to the click callback. */
public final class DeviceItemContent extends Lambda implements Function4 {

    public final List items;
    public final Function1 onItemClick;

    public DeviceItemContent(List list, app.update.ActionHandler onItemClick) {
        // super(4) is the arity: item scope, index, composer and change flags.
        super(4);
        this.items = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        W.b_2 item = (W.b_2) obj;
        int intValue = ((Number) obj2).intValue();
        j0.p_2 composer = (j0.p_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Without caller-supplied bits, the item is compared and recorded as changed (4) or
        // unchanged (2). The index is handled the same way below.
        if ((intValue2 & 14) == 0) {
            i = (composer.g(item) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        if ((intValue2 & 112) == 0) {
            i |= composer.e(intValue) ? 32 : 16;
        }
        // If neither the item nor the index changed and skipping is allowed, the previous row is
        // kept.
        if ((i & 731) == 146 && composer.B()) {
            composer.P();
        } else {
            // The index must lie within items, or get throws.
            LocationChoice device = (LocationChoice) this.items.get(intValue);
            composer.U(-1673615307);
            // Each row is full width with 6 of vertical padding.
            v0.l_2 rowModifier = b_2.g(c_2.a, 0.0f, 6, 1);
            composer.U(638752770);
            Function1 onClickCallback = this.onItemClick;
            // The click action is rebuilt when either the callback or the row's device changes.
            boolean changed1 = composer.g(onClickCallback) | composer.g(device);
            Object rememberedValue = composer.K();
            if (changed1 || rememberedValue == j0.l_2.a) {
                rememberedValue = new RowClickAction(onClickCallback, 14, device);
                composer.g0(rememberedValue);
            }
            composer.t(false);
            Function0 onClick = (Function0) rememberedValue;
            T_2.b(onClick, rowModifier, false, null, null, null, null, null, r0.f.b(composer, -1592866050, new SetupButtonContent(8, device)), composer, 100663344);
            composer.t(false);
        }
        return Unit.INSTANCE;
    }
}
