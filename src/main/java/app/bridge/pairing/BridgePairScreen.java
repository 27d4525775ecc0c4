/*
 * Builds the manual pair form as a composable lambda. A centred box holds a column with the title,
 * the instructions, an address field, a row with the port and PIN fields, the bridge status card,
 * the pair button and the cloud-only button. Text typed into the fields goes through remembered
 * setters into the three MutableState objects, and the form reads those same states back to decide
 * whether pairing is allowed. The pair button runs a remembered action built from onPair and the
 * three states, while the skip button calls onSkip directly. Every layout node opened here is
 * closed in reverse order at the end, so the start and end calls must stay paired.
 */
package app.bridge.pairing;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.foundation.layout.RowKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.TextFieldValueSetter;

import reference.NoArgMethodReference;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.foundation.layout.SpacerKt;

import screens.BridgeStatusCards;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * The manual pair form: the bridge's address, port and PIN, the pair button and the
 * cloud-only fallback button.
 */
public final class BridgePairScreen extends Lambda implements Function2 {

    /**
     * While true, all three fields, the pair button and the skip button are disabled.
     */
    public final boolean busy;
    /**
     * Shown in the status card and also handed to the pair button's content lambda.
     */
    public final bridge.BridgeState bridgeState;
    /**
     * Passed unchanged to the status card together with onConfirm.
     */
    public final app.background.PairingStep texts;
    public final Function1 onConfirm;
    /**
     * Wrapped by PairButtonAction together with the three field states. A new wrapper is
     * remembered only when this reference changes.
     */
    public final Function3 onPair;
    public final Function0 onSkip;
    /**
     * These three states hold the current field text. They are read on every composition and
     * written by the remembered setters.
     */
    public final MutableState address;
    public final MutableState port;
    public final MutableState pin;

    /**
     * super(2) is the lambda arity: invoke receives the composer and the change flags.
     */
    public BridgePairScreen(boolean busy, bridge.BridgeState bridgeState, app.background.PairingStep texts, app.update.ActionHandler onConfirm, app.display.ui.BridgeRequestReference onPair, NoArgMethodReference onSkip, MutableState address, MutableState port, MutableState pin) {
        super(2);
        this.busy = busy;
        this.bridgeState = bridgeState;
        this.texts = texts;
        this.onConfirm = onConfirm;
        this.onPair = onPair;
        this.onSkip = onSkip;
        this.address = address;
        this.port = port;
        this.pin = pin;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // The whole form is skipped when the masked flags equal 2, meaning no change was reported,
        // and the composer may skip.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
            float outerPadding = 24;
            // The box fills the screen less 24 on each side. The same 24 is reused as the height
            // of the spacer under the instructions.
            Modifier paddedBox = PaddingKt.padding(fillMaxSize, outerPadding);
            Alignment alignment = Alignment.Companion.Center;
            composer.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment, false, composer);
            composer.startReplaceableGroup(-1323940314);
            int boxKey = composer.compoundKeyHash;
            PersistentCompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Function0 layoutNodeFactory = ComposeUiNode.Companion.Constructor;
            ComposableLambdaImpl boxContent = LayoutKt.modifierMaterializerOf(paddedBox);
            // This check is made once and reused for the column and row nodes below, because all
            // three nodes share this composer.
            boolean hasApplier = composer.applier instanceof j0.d_2;
            // A composer with an unexpected applier is rejected through invalidApplier(). The throw only ends
            // the branch.
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new layout node is created. On later compositions the
            // existing node at this slot is reused.
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            Function2 updateNode = ComposeUiNode.Companion.SetMeasurePolicy;
            Updater.set(updateNode, composer, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, boxLocals);
            Function2 setHash = ComposeUiNode.Companion.SetCompositeKeyHash;
            // The composite key hash is written only when the node is new or the remembered hash
            // differs, so it is not rewritten on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                app.util.HashCombiner.setCompositeKeyHash(boxKey, composer, boxKey, setHash);
            }
            // Opens the box's content. Everything up to the last endLayout is placed inside this
            // box.
            app.util.HashCombiner.startLayoutContent(0, boxContent, new SkippableUpdater(composer), composer, 2058660585);
            // The column is capped at 420 wide and placed at the box centre. Its children are
            // centred horizontally.
            Modifier column = SizeKt.widthIn(modifier, 0.0f, 420, 1);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.CenterHorizontally;
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally, composer);
            composer.startReplaceableGroup(-1323940314);
            int columnKey = composer.compoundKeyHash;
            PersistentCompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposableLambdaImpl columnContent = LayoutKt.modifierMaterializerOf(column);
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
            Updater.set(updateNode, composer, columnPolicy);
            Updater.set(setLocals, composer, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                app.util.HashCombiner.setCompositeKeyHash(columnKey, composer, columnKey, setHash);
            }
            // Column content starts here. The title, instructions, fields, card and buttons below
            // become its children in this order.
            app.util.HashCombiner.startLayoutContent(0, columnContent, new SkippableUpdater(composer), composer, 2058660585);
            ProvidableCompositionLocal localTypography = TypographyKt.LocalTypography;
            // The title takes the theme's headlineSmall style, read from LocalTypography.
            TextStyle textStyle = ((Typography) composer.consume(localTypography)).headlineSmall;
            PairTitle(composer, textStyle);
            float smallGap = 8;
            SpacerKt.Spacer(composer, SizeKt.height(modifier, smallGap));
            TextKt.Text("Open the bridge's status page on the till PC, find the PIN under \"Экран покупателя по Wi-Fi\", and " +
                    "enter it here with the address shown next to it.", null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, ((Typography) composer.consume(localTypography)).bodyMedium, composer, 6, 0, 65534);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, outerPadding));

            MutableState addressState = this.address;
            String addressValue = (String) addressState.getValue();
            boolean busy = this.busy;
            // The three fields and the skip button all use this one flag, so they lock together
            // while busy.
            boolean enabled = !busy;
            FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
            composer.startReplaceableGroup(-188691382);
            // The setter is remembered with no key, so it is created once for this slot and keeps
            // writing into the addressState it captured. Port and PIN follow the same pattern,
            // each under its own group key.
            Object addressUpdater = composer.rememberedValue();
            Object empty = Composer.Companion.Empty;
            if (addressUpdater == empty) {
                addressUpdater = new TextFieldValueSetter(addressState, 5);
                composer.updateRememberedValue(addressUpdater);
            }
            Function1 onAddressChange = (Function1) addressUpdater;
            // Closes the replaceable group opened around the remember, which keeps the composer's
            // groups balanced.
            composer.end(false);
            OutlinedTextFieldKt.OutlinedTextField(addressValue, onAddressChange, fillMaxWidth, enabled, false, null, ComposableSingletons.addressLabel,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
                    1573296, 12582912, 0, 8257456);
            float gap = 12;
            SpacerKt.Spacer(composer, SizeKt.height(modifier, gap));
            // Port and PIN sit in one row that fills the width. They are spaced 12 apart and
            // centred vertically.
            androidx.compose.foundation.layout.Arrangement.SpacedAligned spacing = new androidx.compose.foundation.layout.Arrangement.SpacedAligned(gap);
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, Alignment.Companion.CenterVertically, composer);
            composer.startReplaceableGroup(-1323940314);
            int rowKey = composer.compoundKeyHash;
            PersistentCompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            ComposableLambdaImpl rowContent = LayoutKt.modifierMaterializerOf(fillMaxWidth);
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
            Updater.set(updateNode, composer, rowPolicy);
            Updater.set(setLocals, composer, rowLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                app.util.HashCombiner.setCompositeKeyHash(rowKey, composer, rowKey, setHash);
            }
            app.util.HashCombiner.startLayoutContent(0, rowContent, new SkippableUpdater(composer), composer, 2058660585);
            MutableState portState = this.port;
            String portValue = (String) portState.getValue();
            androidx.compose.foundation.text.KeyboardOptions portKeyboard = new androidx.compose.foundation.text.KeyboardOptions(3, 27);
            // The port field is at least 100 wide. The PIN field is given the fill-width modifier
            // instead.
            Modifier portModifier = SizeKt.widthIn(modifier, 100, 0.0f, 2);
            composer.startReplaceableGroup(-1855284289);
            Object portUpdater = composer.rememberedValue();
            if (portUpdater == empty) {
                portUpdater = new TextFieldValueSetter(portState, 6);
                composer.updateRememberedValue(portUpdater);
            }
            Function1 onPortChange = (Function1) portUpdater;
            composer.end(false);
            OutlinedTextFieldKt.OutlinedTextField(portValue, onPortChange, portModifier, enabled, false, null, ComposableSingletons.portLabel, null, null, null,
                    null, null, null, false, null,
                    portKeyboard, null, true, 0, 0,
                    null, null, null, composer,
                    1573296, 12779520, 0, 8224688);
            MutableState pinState = this.pin;
            String pinValue = (String) pinState.getValue();
            androidx.compose.foundation.text.KeyboardOptions pinKeyboard = new androidx.compose.foundation.text.KeyboardOptions(8, 27);
            composer.startReplaceableGroup(-1855269114);
            Object pinUpdater = composer.rememberedValue();
            if (pinUpdater == empty) {
                pinUpdater = new TextFieldValueSetter(pinState, 7);
                composer.updateRememberedValue(pinUpdater);
            }
            Function1 onPinChange = (Function1) pinUpdater;
            composer.end(false);
            ComposableLambdaImpl pinLabel = ComposableSingletons.pinLabel;
            OutlinedTextFieldKt.OutlinedTextField(pinValue, onPinChange, fillMaxWidth, enabled, false, null, pinLabel, null, null, null, null, null, null, false, null, pinKeyboard, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0, 8224688);

            // Closes the port and PIN row, so what follows goes back into the column.
            app.util.HashCombiner.endLayout(composer, false, true, false, false);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, gap));
            // Six test tags for parts of the status card, bundled into one object and passed
            // together.
            tags.BridgeTestTags tags = new tags.BridgeTestTags(
                    TestTagKt.testTag(modifier, "cd-bridge-fp"),
                    TestTagKt.testTag(modifier, "cd-bridge-fp-match"),
                    TestTagKt.testTag(modifier, "cd-bridge-fp-differ"),
                    TestTagKt.testTag(modifier, "cd-bridge-error"),
                    TestTagKt.testTag(modifier, "cd-bridge-cert-changed"),
                    TestTagKt.testTag(modifier, "cd-bridge-repair")
            );
            bridge.BridgeState session = this.bridgeState;
            // Draws the status for the current bridge state, with onConfirm as the card's
            // callback.
            BridgeStatusCards.BridgeStatusCard(session, this.texts, tags, this.onConfirm, null, null, composer, 0, 48);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 20));
            // Pairing needs a non-blank address and a PIN of 4 to 6 characters.
            boolean validForm;
            if (!busy && !StringsKt.isBlank((String) addressState.getValue())) {
                int length = ((String) pinState.getValue()).length();
                // With busy false, a non-blank address and PIN "12345" (length 5), the form is
                // valid. PIN "123" (length 3) or "1234567" (length 7) fails. A blank or
                // whitespace-only address fails before the PIN is looked at. The port is never
                // checked.
                validForm = 4 <= length && length < 7;
            } else {
                validForm = false;
            }
            Modifier testTag = TestTagKt.testTag(SizeKt.height(fillMaxWidth, 48), "cd-bridge-pair");
            composer.startReplaceableGroup(-188639442);
            Function3 onPair = this.onPair;
            // The action is rebuilt on first composition or when onPair changes. The field states
            // are not keys, so the states captured first stay in the action.
            boolean changed = composer.changed(onPair);
            Object cachedResult = composer.rememberedValue();
            if (changed || cachedResult == empty) {
                cachedResult = new PairButtonAction((app.display.ui.BridgeRequestReference) onPair, addressState, portState, pinState, 2);
                composer.updateRememberedValue(cachedResult);
            }
            Function0 pairAction = (Function0) cachedResult;
            composer.end(false);
            // The button is enabled only when validForm holds. Its content lambda is given the
            // bridge state.
            androidx.compose.material3.ButtonKt.Button(pairAction, testTag, validForm, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, 277275649, new SetupButtonContent(6, session)), composer, 805306416, 504);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, smallGap));
            ComposableLambdaImpl noBridgeLabel = ComposableSingletons.noBridgeLabel;
            // The cloud-only button calls onSkip directly and is disabled only while busy. Its
            // text comes from ComposableSingletons.noBridgeLabel.
            androidx.compose.material3.ButtonKt.TextButton(this.onSkip, null, enabled, null, null, null, null, null, null,
                    noBridgeLabel, composer, 805306368, 506);
            // These two calls close the column first and then the box, mirroring the order in
            // which they were opened.
            app.util.HashCombiner.endLayout(composer, false, true, false, false);
            app.util.HashCombiner.endLayout(composer, false, true, false, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Bold weight is passed separately from the style, so it applies on top of the given headline
     * style.
     */
    private static void PairTitle(ComposerImpl composer, TextStyle textStyle) {
        TextKt.Text("Pair with the till's bridge", null, 0L, 0L, null, FontWeight.Companion.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196614, 0, 65502);
    }
}
