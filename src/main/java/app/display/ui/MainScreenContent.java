/*
 * Composable body of the app surface. On each composition it reads the sign-in State to choose a
 * branch. In the setup branch it reads SetupUiState.step: ordinals 0 and 1 show the location
 * picker, 2 shows the bridge pairing screen, 3 shows a full-size box with the bridge status panel
 * and an optional status card, and other values draw nothing. Screen callbacks are references into
 * PairingViewModel. After the branch, the shared dialog flag decides whether an AlertDialog is
 * added, whose buttons re-pair the bridge or sign out.
 */
package app.display.ui;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.foundation.layout.FillElement;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import app.autofocus.FlagToggleAction;
import app.background.PairingStep;
import app.bridge.pairing.BridgeStatusPanels;
import app.bridge.pairing.PairingState;
import app.bridge.pairing.PairingViewModel;
import app.bridge.pairing.SetupStep;
import app.bridge.pairing.SetupUiState;
import app.compose.util.LoginScreenKt;
import app.autofocus.QrScanLabels;
import app.monitor.BridgeConfig;
import app.monitor.SyncMode;
import app.update.ActionHandler;

import bridge.BridgeState;

import com.lanmevia.customerdisplay.MainActivity;

import dialogs.StateTextContent;

import app.util.HashCombiner;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import reference.NoArgMethodReference;

import screens.BridgePairingScreens;
import screens.BridgeStatusCards;
import screens.LocationScreens;

import tags.BridgeTestTags;

/**
 * Picks a screen from the signInState ordinal: 0 draws nothing, 1 the QR sign-in, 2 the setup steps,
 * and higher values nothing. The bridge dialog is then drawn on top when its flag is set.
 */
public final class MainScreenContent extends Lambda implements Function2 {
    /**
     * Source of PairingViewModel for every callback, reached either through
     * MainActivity.getViewModel or through its viewModel lazy.
     */
    public final MainActivity activity;
    /**
     * Translated strings chosen once by AppContent and passed on to the pairing screen and the
     * status card.
     */
    public final PairingStep texts;
    public final State signInState;
    public final State setupState;
    public final State bridgeState;
    public final State lines;
    public final State syncMode;
    /**
     * The same MutableState that AppContent remembers; its value decides at the end whether the
     * dialog is drawn, and RetryAction sets it to false.
     */
    public final MutableState showBridgeDialog;

    public MainScreenContent(MainActivity activity, PairingStep texts, MutableState signInState, MutableState setupState, MutableState bridgeState, MutableState lines, MutableState syncMode, MutableState showBridgeDialog) {
        super(2);
        this.activity = activity;
        this.texts = texts;
        this.signInState = signInState;
        this.setupState = setupState;
        this.bridgeState = bridgeState;
        this.lines = lines;
        this.syncMode = syncMode;
        this.showBridgeDialog = showBridgeDialog;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // When the masked changed bits equal 2 and the composer is skipping, the previous output
        // stays in place.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Reading State values during composition subscribes this lambda, so a new sign-in,
            // setup, lines, sync or bridge value triggers recomposition.
            int ordinal = ((PairingState) this.signInState.getValue()).ordinal();
            Object empty = Composer.Companion.Empty;
            MainActivity mainActivity = this.activity;
            State setupState = this.setupState;
            MutableState dialogVisible = this.showBridgeDialog;
            if (ordinal != 0) {
                State bridgeStatus = this.bridgeState;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Even an empty branch opens a group with its own key, so switching
                        // branches replaces the previous branch's slots instead of reusing them.
                        composer.startReplaceableGroup(326088237);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(323951252);
                        // Example: ordinals 0 and 1 both land on the location picker, and its
                        // loading flag is true only when step is SetupStep.LoadingLocations.
                        int step = ((SetupUiState) setupState.getValue()).step.ordinal();
                        if (step == 0 || step == 1) {
                            composer.startReplaceableGroup(1811567850);
                            // selectLocation and retryLocations are bound as method references to
                            // the view model; locations and locationsNotice come from the same
                            // SetupUiState.
                            LocationScreens.LocationPickerScreen(((SetupUiState) setupState.getValue()).step == SetupStep.LoadingLocations, ((SetupUiState) setupState.getValue()).locations, new ActionHandler(1, MainActivity.getViewModel(mainActivity), PairingViewModel.class, "selectLocation", "selectLocation(Lcom/lanmevia/customerdisplay/data/LocationChoice;)V", 0, 2), ((SetupUiState) setupState.getValue()).locationsNotice, new NoArgMethodReference(0, (PairingViewModel) mainActivity.viewModel.getValue(), PairingViewModel.class, "retryLocations", "retryLocations()V", 0, 2), composer, 64);
                            composer.end(false);
                        } else if (step != 2) {
                            if (step != 3) {
                                composer.startReplaceableGroup(326066413);
                                composer.end(false);
                            } else {
                                composer.startReplaceableGroup(1811600486);
                                // The following calls build a Box with TopStart alignment by hand.
                                // They remember the measure policy, create the layout node or
                                // reuse it, and set its measure policy, composition locals and key
                                // hash, all before the content runs.
                                FillElement fillMaxSize = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize;
                                composer.startReplaceableGroup(733328855);
                                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.TopStart, false, composer);
                                composer.startReplaceableGroup(-1323940314);
                                int compoundKey = composer.compoundKeyHash;
                                PersistentCompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                                ComposeUiNode.Companion.getClass();
                                Function0 factory = ComposeUiNode.Companion.Constructor;
                                ComposableLambdaImpl skippableContent = LayoutKt.modifierMaterializerOf(fillMaxSize);
                                // ComposablesKt.invalidApplier throws, so the throw null after it
                                // is not reached.
                                if (!(composer.applier instanceof j0.d_2)) {
                                    ComposablesKt.invalidApplier();
                                    throw null;
                                }
                                composer.startReusableNode();
                                // While inserting, the node is built through
                                // ComposeUiNode.Companion.Constructor; otherwise the node already
                                // in the slot table is reused.
                                if (composer.inserting) {
                                    composer.createNode(factory);
                                } else {
                                    composer.useNode();
                                }
                                Updater.set(ComposeUiNode.Companion.SetMeasurePolicy, composer, measurePolicy);
                                Updater.set(ComposeUiNode.Companion.SetResolvedCompositionLocals, composer, locals);
                                Function2 setCompoundKey = ComposeUiNode.Companion.SetCompositeKeyHash;
                                // The key is rewritten only when inserting is set or the stored value
                                // differs from compoundKey.
                                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKey))) {
                                    HashCombiner.setCompositeKeyHash(compoundKey, composer, compoundKey, setCompoundKey);
                                }
                                HashCombiner.startLayoutContent(0, skippableContent, new SkippableUpdater(composer), composer, 2058660585);
                                androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                                // lines and syncMode are read inside the box, so a change to
                                // either recomposes this branch.
                                List lineList = (List) this.lines.getValue();
                                SyncMode syncMode = (SyncMode) this.syncMode.getValue();
                                composer.startReplaceableGroup(-1424533269);
                                Object remembered = composer.rememberedValue();
                                // Created once and stored, so the same open-dialog callback object
                                // is passed to BridgeStatusPanel on every recomposition.
                                if (remembered == empty) {
                                    remembered = new FlagToggleAction(dialogVisible, 4);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function0 openDialog = (Function0) remembered;
                                composer.end(false);
                                BridgeStatusPanels.BridgeStatusPanel(lineList, syncMode, openDialog, composer, 392);
                                composer.startReplaceableGroup(-1424522322);
                                // The card is left out while the bridge has no connection, but its
                                // group is still opened so the slot layout stays the same.
                                if (((BridgeState) bridgeStatus.getValue()).connection != null) {
                                    BridgeState bridgeValue = (BridgeState) bridgeStatus.getValue();
                                    PairingStep pairingStep = this.texts;
                                    Modifier.Companion modifier = Modifier.Companion;
                                    // Each tag is "cd-bridge" plus a suffix, for example
                                    // "cd-bridge-fp-match" or "cd-bridge-repair", so tests can
                                    // find each part of the card.
                                    BridgeTestTags testTags = new BridgeTestTags(TestTagKt.testTag(modifier, "cd-bridge".concat("-fp")), TestTagKt.testTag(modifier, "cd-bridge".concat("-fp-match")), TestTagKt.testTag(modifier, "cd-bridge".concat("-fp-differ")), TestTagKt.testTag(modifier, "cd-bridge".concat("-error")), TestTagKt.testTag(modifier, "cd-bridge".concat("-cert-changed")), TestTagKt.testTag(modifier, "cd-bridge".concat("-repair")));
                                    TestTagSemantics testTagSemantics = TestTagSemantics.ignoreBooleanInstance;
                                    NoArgMethodReference repairBridge = new NoArgMethodReference(0, MainActivity.getViewModel(mainActivity), PairingViewModel.class, "repairBridge", "repairBridge()V", 0, 4);
                                    // The card is aligned to the bottom centre of the box, its
                                    // width is limited through widthIn, and it gets padding of 16.
                                    Modifier cardModifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.foundation.layout.SizeKt.widthIn(boxScope.align(Alignment.Companion.BottomCenter), 0.0f, 520, 1), 16);
                                    BridgeStatusCards.BridgeStatusCard(bridgeValue, pairingStep, testTags, testTagSemantics, repairBridge, cardModifier, composer, 3072, 0);
                                }
                                // These end calls must mirror the groups, node and layout content
                                // opened above; dropping or reordering one leaves the composer
                                // unbalanced.
                                HashCombiner.endLayout(composer, false, false, true, false);
                                composer.end(false);
                                composer.end(false);
                            }
                        } else {
                            composer.startReplaceableGroup(1811582595);
                            BridgeState bridgeValue = (BridgeState) bridgeStatus.getValue();
                            androidx.lifecycle.ViewModelLazy viewModelLazy = mainActivity.viewModel;
                            // Variant 2 of BridgeRequestReference runs the pairing request
                            // directly and ignores it while the bridge is busy.
                            BridgeRequestReference onPair = new BridgeRequestReference(3, MainActivity.getViewModel(mainActivity), PairingViewModel.class, "pairBridge", "pairBridge(Ljava/lang/String;ILjava/lang/String;)V", 0, 2);
                            // ActionHandler variant 3, bound to confirmBridgeFingerprint, which
                            // takes a boolean.
                            ActionHandler onConfirm = new ActionHandler(1, (PairingViewModel) viewModelLazy.getValue(), PairingViewModel.class, "confirmBridgeFingerprint", "confirmBridgeFingerprint(Z)V", 0, 3);
                            PairingViewModel pairingViewModel = (PairingViewModel) viewModelLazy.getValue();
                            String host = null;
                            NoArgMethodReference skipPairing = new NoArgMethodReference(0, pairingViewModel, PairingViewModel.class, "skipBridgePairing", "skipBridgePairing()V", 0, 3);
                            BridgeConfig bridgeConfig = ((SetupUiState) setupState.getValue()).bridge;
                            if (bridgeConfig != null) {
                                host = bridgeConfig.host;
                            }
                            String hostText = host != null ? host : "";
                            BridgeConfig bridgeConfig2 = ((SetupUiState) setupState.getValue()).bridge;
                            BridgePairingScreens.BridgePairingScreen(bridgeValue, this.texts, onPair, onConfirm, skipPairing, hostText, bridgeConfig2 != null ? bridgeConfig2.port : 9101, composer, 0);
                            composer.end(false);
                        }
                        composer.end(false);
                    }
                } else {
                    composer.startReplaceableGroup(1811544231);
                    // Both references passed to LoginScreen call signInWithQrCode on the same view
                    // model; they differ only in their variant number.
                    BridgeRequestReference signIn = new BridgeRequestReference(3, MainActivity.getViewModel(mainActivity), PairingViewModel.class, "signInWithQrCode", "signInWithQrCode(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0);
                    androidx.lifecycle.ViewModelLazy viewModelLazy = mainActivity.viewModel;
                    LoginScreenKt.LoginScreen(new QrScanLabels(), signIn, false, new BridgeRequestReference(3, (PairingViewModel) viewModelLazy.getValue(), PairingViewModel.class, "signInWithQrCode", "signInWithQrCode(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 1), composer, 33328);
                    composer.end(false);
                }
            } else {
                composer.startReplaceableGroup(323229355);
                composer.end(false);
            }
            // Checked after the selected branch, so the dialog can appear with any sign-in state,
            // including those that draw no screen.
            if (((Boolean) dialogVisible.getValue()).booleanValue()) {
                composer.startReplaceableGroup(1811638349);
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    // The dismiss callback is remembered once inside group 1811638349 and passed
                    // as AlertDialog's onDismissRequest.
                    remembered = new FlagToggleAction(dialogVisible, 3);
                    composer.updateRememberedValue(remembered);
                }
                Function0 dismissDialog = (Function0) remembered;
                composer.end(false);
                // Confirm re-pairs the bridge and dismiss signs out; both go through RetryAction,
                // which closes the dialog before launching its job.
                ComposableLambdaImpl confirmButton = ComposableLambdaKt.composableLambda(composer, 1143250999, new ActionButtonsContent(mainActivity, dialogVisible, 0));
                ComposableLambdaImpl dismissButton = ComposableLambdaKt.composableLambda(composer, 1125963449, new ActionButtonsContent(mainActivity, dialogVisible, 1));
                // setupState is declared as State but arrives as a MutableState from AppContent,
                // so the cast for StateTextContent holds.
                androidx.compose.material3.AndroidAlertDialog_androidKt.AlertDialog(dismissDialog, confirmButton, null, dismissButton, null, DisplayComposables.titleText, ComposableLambdaKt.composableLambda(composer, -1047451524, new StateTextContent((MutableState) setupState, 3)), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
