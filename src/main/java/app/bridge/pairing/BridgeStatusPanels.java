/*
 * Draws a full-screen status panel: a dark box that opens settings on a pointer gesture. The
 * centre of the box shows either a placeholder name or a lazy list of status lines, and the
 * top-end corner shows a small dot for the transport mode. Both the centre content and the dot's
 * column are children of the same box, and the dot comes later, so it is drawn over the centre.
 * After composing, the panel registers a restart block with the same arguments so that it can
 * recompose on its own.
 */
package app.bridge.pairing;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.ComposerImpl;

import java.util.List;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.monitor.SyncMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class BridgeStatusPanels {

    /**
     * Fills the box background, while MUTED_COLOR colours the placeholder name.
     */
    public static final long BACKGROUND_COLOR = ColorKt.Color(0xFF0B0D12L);
    public static final long TEXT_COLOR;
    public static final long MUTED_COLOR;

    static {
        TEXT_COLOR = Color.Companion.White;
        MUTED_COLOR = ColorKt.Color(0xFF8B91A3L);
    }

    /**
     * Full-screen panel: the brand name while there are no lines, otherwise the lines in a
     * column, plus a small transport dot in a corner. A pointer gesture opens the settings.
     */
    public static final void BridgeStatusPanel(List lines, SyncMode transport, Function0 onOpenSettings, ComposerImpl composer, int changed) {
        // Each check throws before any group is started if its argument is null.
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(transport, "transport");
        Intrinsics.checkNotNullParameter(onOpenSettings, "onOpenSettings");
        // Opens the restart group that endRestartGroup closes at the bottom. Everything in between
        // must stay balanced.
        composer.startRestartGroup(483950006);
        FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
        Shape shape = RectangleShapeKt.RectangleShape;
        Modifier background = androidx.compose.foundation.BackgroundKt.background(fillMaxSize, BACKGROUND_COLOR, shape);
        Unit gestureKey = Unit.INSTANCE;
        composer.startReplaceableGroup(-1673381866);
        // Bits 0x380 of changed carry the change state of onOpenSettings. If they hold 0x100
        // (flagged different), the gesture is rebuilt outright. If they hold 0 (undecided), the
        // XOR gives 0x180 = 384 > 256, so composer.changed decides. If they hold 0x80 (flagged
        // same), the XOR gives 256, which is not over 256, and the remembered gesture is kept.
        boolean settingsChanged = (changed & 0x380 ^ 0x180) > 256 && composer.changed(onOpenSettings) || (changed & 0x180) == 256;
        Object remembered = composer.rememberedValue();
        if (settingsChanged || remembered == Composer.Companion.Empty) {
            remembered = new SelectAddressLambdaCaller(onOpenSettings, null);
            composer.updateRememberedValue(remembered);
        }
        Function2 gesture = (Function2) remembered;
        composer.end(false);
        // The pointerInput key is the constant Unit, so the key never differs between
        // compositions.
        Modifier withGesture = SuspendingPointerInputFilterKt.pointerInput(background, gestureKey, gesture);
        composer.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.TopStart, false, composer);
        composer.startReplaceableGroup(-1323940314);
        int boxKey = composer.compoundKeyHash;
        PersistentCompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
        Function0 layoutNodeFactory = ComposeUiNode.Companion.Constructor;
        ComposableLambdaImpl boxContent = LayoutKt.modifierMaterializerOf(withGesture);
        // This check is made once and reused for the dot column below.
        boolean hasApplier = composer.applier instanceof j0.d_2;
        if (!hasApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(layoutNodeFactory);
        } else {
            composer.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
        Updater.set(setMeasurePolicy, composer, boxPolicy);
        Function2 setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
        Updater.set(setLocals, composer, boxLocals);
        Function2 setCompositeKey = ComposeUiNode.Companion.SetCompositeKeyHash;
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
            app.util.HashCombiner.setCompositeKeyHash(boxKey, composer, boxKey, setCompositeKey);
        }
        app.util.HashCombiner.startLayoutContent(0, boxContent, new SkippableUpdater(composer), composer, 2058660585);
        androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
        // The two branches use different group keys. Compose therefore treats the placeholder and
        // the list as separate content when lines switches between empty and non-empty.
        boolean empty = lines.isEmpty();
        Alignment center = Alignment.Companion.Center;
        if (empty) {
            composer.startReplaceableGroup(-1345531306);
            long packedValue = TextUnitKt.getSp(36);
            // The placeholder is 36 sp in the muted colour at the box centre.
            TextKt.Text("Lumora", boxScope.align(center), MUTED_COLOR, packedValue, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131056);
            composer.end(false);
        } else {
            composer.startReplaceableGroup(-1345303425);
            // The list is centred, fills the width and has 32 padding on its left and right. Items
            // are spaced 12 apart, and each one comes from StatusLineItems over lines.
            Modifier padded = PaddingKt.padding(boxScope.align(center).then(SizeKt.FillWholeMaxWidth), 32, 0.0f, 2);
            Alignment.Horizontal horizontal2 = Alignment.Companion.CenterHorizontally;
            LazyDslKt.LazyColumn(padded, null, null, false, new androidx.compose.foundation.layout.Arrangement.SpacedAligned(12), horizontal2, null, false, new StatusLineItems(5, lines), composer, 221184, 206);
            composer.end(false);
        }
        // The dot column sits in the top-end corner, 12 in from the edges.
        Modifier dotColumn = PaddingKt.padding(boxScope.align(Alignment.Companion.TopEnd), 12);
        composer.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, Alignment.Companion.Start, composer);
        composer.startReplaceableGroup(-1323940314);
        int columnKey = composer.compoundKeyHash;
        PersistentCompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        ComposableLambdaImpl columnContent = LayoutKt.modifierMaterializerOf(dotColumn);
        if (!hasApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(layoutNodeFactory);
        } else {
            composer.useNode();
        }
        Updater.set(setMeasurePolicy, composer, columnPolicy);
        Updater.set(setLocals, composer, columnLocals);
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
            app.util.HashCombiner.setCompositeKeyHash(columnKey, composer, columnKey, setCompositeKey);
        }
        app.util.HashCombiner.startLayoutContent(0, columnContent, new SkippableUpdater(composer), composer, 2058660585);
        // Hollow dot for the first transport, filled for the others; each has its own colour.
        int ordinal = transport.ordinal();
        String symbol;
        // Ordinal 0 gives the hollow symbol, and ordinals 1 and 2 give the filled one. Any other
        // ordinal throws NoWhenBranchMatchedException, and so does the colour choice below.
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            symbol = "●";
        } else {
            symbol = "○";
        }
        int colorOrdinal = transport.ordinal();
        long dotColor;
        if (colorOrdinal != 0) {
            if (colorOrdinal != 1) {
                if (colorOrdinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                dotColor = ColorKt.Color(0xFF5B8CFFL);
            } else {
                dotColor = ColorKt.Color(0xFF34C759L);
            }
        } else {
            dotColor = ColorKt.Color(0xFF6B7280L);
        }
        // The dot is 10 sp, uses the labelSmall style, and takes the colour chosen above.
        TextKt.Text(symbol, null, dotColor, TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.LocalTypography)).labelSmall, composer, 3072, 0, 65522);
        // endLayout closes the dot column. The four end calls after it close, in reverse order,
        // what was opened for the outer box, with end(true) closing its node.
        app.util.HashCombiner.endLayout(composer, false, true, false, false);
        composer.end(false);
        composer.end(true);
        composer.end(false);
        composer.end(false);
        // A null scope means no restart block is needed. Otherwise the block calls the panel again
        // with the captured lines, transport, callback and flags.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BridgeStatusPanelRestart(lines, transport, onOpenSettings, changed, 10);
        }
    }
}
