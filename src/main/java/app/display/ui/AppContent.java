/*
 * Builds the root composable tree of the main activity. Variant 1 wraps a variant 0 instance in
 * Themes.AppTheme. Variant 0 turns the view model's sign-in, setup, lines, sync mode and bridge
 * flows into lifecycle-aware State, picks a translated PairingStep from the device language once
 * and remembers it, and remembers a dialog-visible flag that starts at false. It then hands all of
 * these to MainScreenContent inside a full-size Surface.
 */
package app.display.ui;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.foundation.layout.WindowInsetsPaddingFactory;

import androidx.compose.ui.semantics.SemanticsModifierKt;
import com.lanmevia.customerdisplay.MainActivity;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SurfaceKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StructuralEqualityPolicy;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.background.PairingStep;
import app.background.TranslationRegistry;
import app.background.BridgeStrings;
import app.bridge.pairing.PairingViewModel;
import androidx.lifecycle.compose.FlowExtKt;

import app.util.HashCombiner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

import screens.Backgrounds;
import screens.Themes;
import kotlin.text.StringsKt;

public final class AppContent extends Lambda implements Function2 {
    public final int variant;
    public final MainActivity activity;

    public AppContent(MainActivity activity, int variant) {
        super(2);
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    MainActivity mainActivity = this.activity;
                    // MainScreenContent takes these by position: keep their order when passing them on.
                    MutableState signInState = FlowExtKt.collectAsStateWithLifecycle(MainActivity.getViewModel(mainActivity).signInStateFlow, composer);
                    androidx.lifecycle.ViewModelLazy viewModelLazy = mainActivity.viewModel;
                    // viewModelLazy.getValue() returns the one lazily created PairingViewModel, so
                    // all four flows come from the same instance.
                    MutableState setupState = FlowExtKt.collectAsStateWithLifecycle(((PairingViewModel) viewModelLazy.getValue()).uiFlow, composer);
                    MutableState lines = FlowExtKt.collectAsStateWithLifecycle(((PairingViewModel) viewModelLazy.getValue()).linesFlow, composer);
                    MutableState syncMode = FlowExtKt.collectAsStateWithLifecycle(((PairingViewModel) viewModelLazy.getValue()).syncModeFlow, composer);
                    MutableState bridgeState = FlowExtKt.collectAsStateWithLifecycle(((PairingViewModel) viewModelLazy.getValue()).bridgeStateFlow, composer);
                    // The group keyed -679962274 holds the remembered translation slot, so the
                    // language is resolved on first composition and reused on recomposition.
                    composer.startReplaceableGroup(-679962274);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.Empty;
                    if (remembered == empty) {
                        // Example: a language of "en_US" lowercases to "en_us", which has no '-',
                        // so substringBefore returns it whole, and the '_' split then leaves "en".
                        // A missing delimiter yields the input itself, not an empty string.
                        String language = Locale.getDefault().getLanguage();
                        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
                        String lowerCase = language.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        String withoutRegion = StringsKt.substringBefore(lowerCase, '-', lowerCase);
                        String code = StringsKt.substringBefore(withoutRegion, '_', withoutRegion);
                        PairingStep fallback = BridgeStrings.defaultCodeCheckStep;
                        // Russian and Georgian bypass the registry and use fixed BridgeStrings
                        // steps; "ge" is accepted alongside "ka".
                        if (code.equals("ru")) {
                            remembered = BridgeStrings.russianCodeCheckStep;
                        } else if (code.equals("ka") || code.equals("ge")) {
                            remembered = BridgeStrings.georgianCodeCheckStep;
                        } else {
                            // Legacy and alias language codes share one translation
                            String key;
                            // Example: "nb" and "nn" both look up "no", "iw" looks up "he" and
                            // "in" looks up "id"; any other code is used as is.
                            switch (code) {
                                case "nb":
                                case "nn":
                                    key = "no";
                                    break;
                                case "iw":
                                    key = "he";
                                    break;
                                case "in":
                                    key = "id";
                                    break;
                                default:
                                    key = code;
                                    break;
                            }
                            PairingStep found = TranslationRegistry.byLanguage.get(key);
                            // Codes the registry lacks fall back to BridgeStrings.defaultCodeCheckStep, never
                            // to null.
                            remembered = found != null ? found : fallback;
                        }
                        // Stored so later recompositions take the cached step; a change of default
                        // locale while this slot lives is not picked up.
                        composer.updateRememberedValue(remembered);
                    }
                    PairingStep pairingStep = (PairingStep) remembered;
                    // The returned value is handled like a remembered slot. When it is Empty, a
                    // new false mutableStateOf with structural equality is created and stored, so
                    // the dialog starts hidden and keeps its flag across recompositions.
                    Object dialogSlot = HashCombiner.endGroupStartNext(composer, false, -679958824);
                    if (dialogSlot == empty) {
                        dialogSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, StructuralEqualityPolicy.INSTANCE);
                        composer.updateRememberedValue(dialogSlot);
                    }
                    MutableState dialogVisible = (MutableState) dialogSlot;
                    composer.end(false);
                    TestTagSemantics testTagSemantics = TestTagSemantics.testTagSemantics;
                    // The modifier chain fills the maximum size and paints the theme ColorScheme
                    // background with a rectangle shape. It then applies
                    // Backgrounds.screenBackground with a WindowInsetsPaddingFactory and adds
                    // semantics that turn on TestTagsAsResourceId for the subtree. The content is
                    // MainScreenContent, built from the collected States and the remembered step
                    // and flag.
                    SurfaceKt.Surface(SemanticsModifierKt.semantics(Backgrounds.screenBackground(androidx.compose.foundation.BackgroundKt.background(androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize, ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).background, RectangleShapeKt.RectangleShape), new WindowInsetsPaddingFactory(3, 8)), false, testTagSemantics), null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.composableLambda(composer, 640912746, new MainScreenContent(mainActivity, pairingStep, signInState, setupState, bridgeState, lines, syncMode, dialogVisible)), composer, 12582912, 126);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composer = (ComposerImpl) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The default variant only supplies the theme, so the ColorScheme that variant
                    // 0 reads comes from AppTheme; passing 0 selects the screen content.
                    Themes.AppTheme(ComposableLambdaKt.composableLambda(composer, -405630129, new AppContent(this.activity, 0)), composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
