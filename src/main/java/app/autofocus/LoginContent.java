/*
 * Composes the body of a login screen inside the padding handed in by an enclosing layout. It
 * builds an outer column that shows either a camera QR scanner or a manual device-code form,
 * followed by an optional error line. The MutableState objects captured in the constructor drive
 * the view: $showManualCode picks the branch, $hasCameraPermission chooses between a permission
 * prompt and the scanner, and $isLoading disables inputs. The scanner reports to a
 * CodeInputHandler and the form's button to a SubmitCodeAction, and both get the same scope,
 * states and sign-in reference, so either path updates the loading, error, PIN and mode state read
 * here.
 */
package app.autofocus;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import app.compose.TextFieldValueSetter;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import app.compose.util.LoginScreenKt;
import app.display.ui.BridgeRequestReference;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.material.icons.filled.QrCodeScannerKt;
import androidx.compose.foundation.layout.SpacerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class LoginContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    /**
     * When true, a PIN field appears above the scanner, and in manual mode the PIN field appears
     * even while $pinRequired is false.
     */
    public final boolean $showPin;
    /**
     * Handed to every label lambda and to both submit handlers; invoke also dereferences it before
     * each hard-coded text.
     */
    public final QrScanLabels $strings;
    /**
     * Read once per composition to choose between the scanner branch and the manual code branch;
     * the remembered toggle callbacks and both submit handlers are built around it.
     */
    public final MutableState $showManualCode;
    /**
     * While true, every text field, the scanner and the submit button are disabled.
     */
    public final MutableState $isLoading;
    /**
     * Any non-null value is rendered below whichever branch is showing, in the theme's error
     * color.
     */
    public final MutableState $errorMessage;
    public final MutableState $pinState;
    /**
     * In manual mode a true value shows the PIN field even when $showPin is false.
     */
    public final MutableState $pinRequired;
    /**
     * Text of the manual code field; a blank value keeps the submit button disabled.
     */
    public final MutableState $codeState;
    public final MutableState $hasCameraPermission;
    /**
     * Only used by the permission prompt's button, through GrantCameraAction.
     */
    public final androidx.activity.compose.ManagedActivityResultLauncher $launchCameraPermission;
    /**
     * Passed to CodeInputHandler and SubmitCodeAction, which are the only places the shown code
     * hands it on.
     */
    public final kotlinx.coroutines.CoroutineScope $scope;
    /**
     * Forwarded to both submit handlers; invoke also tests it for null to build the scanner's
     * third argument.
     */
    public final kotlin.jvm.functions.Function3 $onQr;
    /**
     * The constructor stores a BridgeRequestReference here and invoke casts it back to that type,
     * so anything else assigned here would fail at the cast.
     */
    public final kotlin.jvm.functions.Function3 $signIn;

    /**
     * Parameter order differs from field order, and callers pass arguments by position. Check each
     * MutableState argument's slot when adding or reordering parameters.
     */
    public LoginContent(
        boolean showPin,
        QrScanLabels strings,
        MutableState showManualCode,
        MutableState hasCameraPermission,
        androidx.activity.compose.ManagedActivityResultLauncher launchCameraPermission,
        MutableState pinState,
        MutableState isLoading,
        kotlin.jvm.functions.Function3 onQr,
        kotlinx.coroutines.CoroutineScope scope,
        BridgeRequestReference signIn,
        MutableState errorMessage,
        MutableState pinRequired,
        MutableState codeState
    ) {
        // Arity 3 matches invoke's three arguments: padding, composer and changed flags.
        super(3);
        this.$showPin = showPin;
        this.$strings = strings;
        this.$showManualCode = showManualCode;
        this.$hasCameraPermission = hasCameraPermission;
        this.$launchCameraPermission = launchCameraPermission;
        this.$pinState = pinState;
        this.$isLoading = isLoading;
        this.$onQr = onQr;
        this.$scope = scope;
        this.$signIn = signIn;
        this.$errorMessage = errorMessage;
        this.$pinRequired = pinRequired;
        this.$codeState = codeState;
    }

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        PaddingValues padding = (PaddingValues) paddingArg;
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Kotlin's checkNotNullParameter throws on a null padding, before any group has been
        // opened on the composer.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(padding, "padding");
        // When the low four bits are still zero, they are filled from the padding comparison: 4 if
        // composer.changed reports a difference, 2 otherwise. For example an incoming 16 becomes
        // 18 when unchanged or 20 when changed.
        if ((changed & 0xE) == 0) {
            changed |= (composer.changed(padding) ? 4 : 2);
        }
        // The body is skipped only when padding is recorded as unchanged (2) and composer.getSkipping()
        // allows it. The same Unit result is returned either way.
        if ((changed & 0x5B) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        Modifier.Companion modifier = Modifier.Companion;
        // Order matters: the caller's padding is applied first, then the full-size fill, then a
        // further padding of largeSpacing, so the side inset sits inside the caller's padding.
        Modifier paddedModifier = PaddingKt.padding(modifier, padding);
        FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
        Modifier filledModifier = paddedModifier.then(fillMaxSize);
        // Reused for the side inset, the spacers in the permission prompt and the spacer after the
        // error line.
        float largeSpacing = 16;
        Modifier columnModifier = PaddingKt.padding(filledModifier, largeSpacing, 0.0f, 2);
        composer.startReplaceableGroup(-483455358);
        // The outer column stacks children from the top and aligns them to the start edge.
        MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, Alignment.Companion.Start, composer);
        composer.startReplaceableGroup(-1323940314);
        // The key and locals are captured before the node is started, because the key check below
        // compares against them.
        int compositeKey = composer.compoundKeyHash;
        PersistentCompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 nodeFactory = ComposeUiNode.Companion.Constructor;
        ComposableLambdaImpl columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
        // Computed once and checked again before the nested column and box. If it is false, throw
        // null ends the branch even when invalidApplier() returns normally.
        boolean hasApplier = composer.applier instanceof j0.d_2;
        if (!hasApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // The node started here stays open until the endLayout call at the end of invoke.
        composer.startReusableNode();
        // The node is built from nodeFactory only when inserting is set; otherwise useNode() is called
        // instead.
        if (composer.inserting)
            composer.createNode(nodeFactory);
        else
            composer.useNode();
        Updater.set(ComposeUiNode.Companion.SetMeasurePolicy, composer, columnPolicy);
        Updater.set(ComposeUiNode.Companion.SetResolvedCompositionLocals, composer, localMap);
        Function2 setCompositeKey = ComposeUiNode.Companion.SetCompositeKeyHash;
        // The composite key is written when inserting is set or when the stored value differs from
        // compositeKey. An unchanged key is not written again.
        if ((composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKey))) {
            app.util.HashCombiner.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey);
        }
        // Opens the column's content; the endLayout call just before the return closes it, so
        // every child composed below belongs to this column.
        app.util.HashCombiner.startLayoutContent(0, columnContent, new SkippableUpdater(composer), composer, 2058660585);
        // Reading the state during composition subscribes this scope, so toggling $showManualCode
        // recomposes and swaps the branch.
        boolean showManual = (boolean) this.$showManualCode.getValue();
        Alignment.Horizontal centerHorizontally = Alignment.Companion.CenterHorizontally;
        // Each composer.startReplaceableGroup(...) in this method is matched by a composer.end(false) or a HashCombiner.t call
        // further down. Keep them paired when moving or removing branches.
        if (!showManual) {
            // This group is closed by the composer.end after the permission if/else, keeping the
            // scanner branch's group structure the same whether or not permission is granted.
            composer.startReplaceableGroup(384332670);
            if (!((boolean) this.$hasCameraPermission.getValue())) {
                // No camera permission yet: explain and offer to request it
                composer.startReplaceableGroup(384320580);
                androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical centerArrangement = androidx.compose.foundation.layout.Arrangement.Center;
                composer.startReplaceableGroup(-483455358);
                // The prompt's nested column centers its children on both axes.
                MeasurePolicy permissionPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(centerArrangement, centerHorizontally, composer);
                composer.startReplaceableGroup(-1323940314);
                int permissionKey = composer.compoundKeyHash;
                PersistentCompositionLocalMap permissionLocals = composer.getCurrentCompositionLocalMap();
                // The prompt fills the space with the bare fill element, not with the outer
                // column's padded modifier.
                ComposableLambdaImpl permissionContent = LayoutKt.modifierMaterializerOf(fillMaxSize);
                if (!hasApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.inserting)
                    composer.createNode(nodeFactory);
                else
                    composer.useNode();
                Updater.set(ComposeUiNode.Companion.SetMeasurePolicy, composer, permissionPolicy);
                Updater.set(ComposeUiNode.Companion.SetResolvedCompositionLocals, composer, permissionLocals);
                if ((composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), permissionKey))) {
                    app.util.HashCombiner.setCompositeKeyHash(permissionKey, composer, permissionKey, setCompositeKey);
                }
                // Opens the prompt's content, closed by the endLayout after the manual-entry
                // button.
                app.util.HashCombiner.startLayoutContent(0, permissionContent, new SkippableUpdater(composer), composer, 2058660585);
                // Builds the QR scanner icon once and caches it
                ImageVector qrIcon = QrCodeScannerKt._qrCodeScanner;
                // The field is shared static state, so once any caller has stored an icon, every
                // later composition reuses it without rebuilding the path.
                if (qrIcon == null) {
                    ImageVector.Builder iconBuilder = new ImageVector.Builder("Filled.QrCodeScanner", false);
                    SolidColor fill = new SolidColor(Color.Companion.Black);
                    PathBuilder path = new PathBuilder();
                    // The first three pairs of subpaths each trace a 3-unit inner square and a
                    // 6-unit outer square, the inner one in the opposite direction, for example
                    // 6.5 to 9.5 inside 5 to 11 for the top-left pair.
                    path.moveTo(9.5f, 6.5f);
                    path.verticalLineToRelative(3.0f);
                    path.horizontalLineToRelative(-3.0f);
                    path.verticalLineToRelative(-3.0f);
                    path.horizontalLineTo(9.5f);
                    path.moveTo(11.0f, 5.0f);
                    path.horizontalLineTo(5.0f);
                    path.verticalLineToRelative(6.0f);
                    path.horizontalLineToRelative(6.0f);
                    path.verticalLineTo(5.0f);
                    path.lineTo(11.0f, 5.0f);
                    path.close();
                    path.moveTo(9.5f, 14.5f);
                    path.verticalLineToRelative(3.0f);
                    path.horizontalLineToRelative(-3.0f);
                    path.verticalLineToRelative(-3.0f);
                    path.horizontalLineTo(9.5f);
                    path.moveTo(11.0f, 13.0f);
                    path.horizontalLineTo(5.0f);
                    path.verticalLineToRelative(6.0f);
                    path.horizontalLineToRelative(6.0f);
                    path.verticalLineTo(13.0f);
                    path.lineTo(11.0f, 13.0f);
                    path.close();
                    path.moveTo(17.5f, 6.5f);
                    path.verticalLineToRelative(3.0f);
                    path.horizontalLineToRelative(-3.0f);
                    path.verticalLineToRelative(-3.0f);
                    path.horizontalLineTo(17.5f);
                    path.moveTo(19.0f, 5.0f);
                    path.horizontalLineToRelative(-6.0f);
                    path.verticalLineToRelative(6.0f);
                    path.horizontalLineToRelative(6.0f);
                    path.verticalLineTo(5.0f);
                    path.lineTo(19.0f, 5.0f);
                    path.close();
                    // Eight 1.5-unit squares follow, at positions such as 13,13 and 17.5,17.5,
                    // covering the lower-right area between 13 and 19.
                    path.moveTo(13.0f, 13.0f);
                    path.horizontalLineToRelative(1.5f);
                    path.verticalLineToRelative(1.5f);
                    path.horizontalLineTo(13.0f);
                    path.verticalLineTo(13.0f);
                    path.close();
                    path.moveTo(14.5f, 14.5f);
                    path.horizontalLineTo(16.0f);
                    path.verticalLineTo(16.0f);
                    path.horizontalLineToRelative(-1.5f);
                    path.verticalLineTo(14.5f);
                    path.close();
                    path.moveTo(16.0f, 13.0f);
                    path.horizontalLineToRelative(1.5f);
                    path.verticalLineToRelative(1.5f);
                    path.horizontalLineTo(16.0f);
                    path.verticalLineTo(13.0f);
                    path.close();
                    path.moveTo(13.0f, 16.0f);
                    path.horizontalLineToRelative(1.5f);
                    path.verticalLineToRelative(1.5f);
                    path.horizontalLineTo(13.0f);
                    path.verticalLineTo(16.0f);
                    path.close();
                    path.moveTo(14.5f, 17.5f);
                    path.horizontalLineTo(16.0f);
                    path.verticalLineTo(19.0f);
                    path.horizontalLineToRelative(-1.5f);
                    path.verticalLineTo(17.5f);
                    path.close();
                    path.moveTo(16.0f, 16.0f);
                    path.horizontalLineToRelative(1.5f);
                    path.verticalLineToRelative(1.5f);
                    path.horizontalLineTo(16.0f);
                    path.verticalLineTo(16.0f);
                    path.close();
                    path.moveTo(17.5f, 14.5f);
                    path.horizontalLineTo(19.0f);
                    path.verticalLineTo(16.0f);
                    path.horizontalLineToRelative(-1.5f);
                    path.verticalLineTo(14.5f);
                    path.close();
                    path.moveTo(17.5f, 17.5f);
                    path.horizontalLineTo(19.0f);
                    path.verticalLineTo(19.0f);
                    path.horizontalLineToRelative(-1.5f);
                    path.verticalLineTo(17.5f);
                    path.close();
                    // The last four subpaths are corner brackets 2 units thick with 5-unit arms,
                    // for example the top-right one runs from 17 to 22 along the top and from 2 to
                    // 7 down the side.
                    path.moveTo(22.0f, 7.0f);
                    path.horizontalLineToRelative(-2.0f);
                    path.verticalLineTo(4.0f);
                    path.horizontalLineToRelative(-3.0f);
                    path.verticalLineTo(2.0f);
                    path.horizontalLineToRelative(5.0f);
                    path.verticalLineTo(7.0f);
                    path.close();
                    path.moveTo(22.0f, 22.0f);
                    path.verticalLineToRelative(-5.0f);
                    path.horizontalLineToRelative(-2.0f);
                    path.verticalLineToRelative(3.0f);
                    path.horizontalLineToRelative(-3.0f);
                    path.verticalLineToRelative(2.0f);
                    path.horizontalLineTo(22.0f);
                    path.close();
                    path.moveTo(2.0f, 22.0f);
                    path.horizontalLineToRelative(5.0f);
                    path.verticalLineToRelative(-2.0f);
                    path.horizontalLineTo(4.0f);
                    path.verticalLineToRelative(-3.0f);
                    path.horizontalLineTo(2.0f);
                    path.verticalLineTo(22.0f);
                    path.close();
                    path.moveTo(2.0f, 2.0f);
                    path.verticalLineToRelative(5.0f);
                    path.horizontalLineToRelative(2.0f);
                    path.verticalLineTo(4.0f);
                    path.horizontalLineToRelative(3.0f);
                    path.verticalLineTo(2.0f);
                    path.horizontalLineTo(2.0f);
                    path.close();
                    // Every subpath goes into this single path with one black fill.
                    ImageVector.Builder.addPath(iconBuilder, path.nodes, fill);
                    ImageVector builtIcon = iconBuilder.build();
                    QrCodeScannerKt._qrCodeScanner = builtIcon;
                    qrIcon = builtIcon;
                }
                IconKt.Icon(qrIcon, SizeKt.size(modifier, 72), 0L, composer, 432, 8);
                SpacerKt.Spacer(composer, SizeKt.height(modifier, largeSpacing));
                // getClass() only dereferences $strings, so a null labels object fails here even
                // though the text below is a literal.
                this.$strings.getClass();
                TextKt.Text("Camera access is needed to scan the setup code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.LocalTypography)).bodyLarge, composer, 0, 0, 65534);
                SpacerKt.Spacer(composer, SizeKt.height(modifier, largeSpacing));
                // The click handler wraps the permission launcher; the label lambda receives
                // $strings and 0.
                androidx.compose.material3.ButtonKt.Button(new GrantCameraAction(11, this.$launchCameraPermission), null, false, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, 568370195, new ButtonLabelContent(this.$strings, 0)), composer, 805306368, 510);
                composer.startReplaceableGroup(-1085064236);
                // rememberedValue() returns Composer.Companion.Empty only on the first composition
                // of this group, so the toggle is created once and stored, and later
                // recompositions hand TextButton the same instance.
                Object manualEntryAction = composer.rememberedValue();
                if (manualEntryAction == Composer.Companion.Empty) {
                    manualEntryAction = new FlagToggleAction(this.$showManualCode, 0);
                    composer.updateRememberedValue(manualEntryAction);
                }
                kotlin.jvm.functions.Function0 onEnterManually = (kotlin.jvm.functions.Function0) manualEntryAction;
                composer.end(false);
                // The scanner branch reuses the same test tag; only one of the two buttons is
                // composed at a time because they sit in opposite arms of the permission check.
                androidx.compose.material3.ButtonKt.TextButton(onEnterManually, TestTagKt.testTag(modifier, "qr-enter-manually"), false, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, 198432480, new ButtonLabelContent(this.$strings, 1)), composer, 805306422, 508);
                // Closes the prompt's column before its replaceable group is ended on the next
                // line.
                app.util.HashCombiner.endLayout(composer, false, true, false, false);
                composer.end(false);
            } else {
                // Camera permission granted: show the scanner
                composer.startReplaceableGroup(385264406);
                // The group is always opened and closed, whether or not the PIN field is composed,
                // so the group layout stays stable when $showPin changes.
                composer.startReplaceableGroup(12427794);
                if (this.$showPin) {
                    // The same 12 spacing is placed both above and below the PIN field.
                    float pinSpacing = 12;
                    SpacerKt.Spacer(composer, SizeKt.height(modifier, pinSpacing));
                    String pin = (String) this.$pinState.getValue();
                    boolean pinEnabled = !((boolean) this.$isLoading.getValue());
                    // PasswordVisualTransformation masks the displayed characters; the stored
                    // $pinState text is passed in unchanged.
                    PasswordVisualTransformation pinTransformation = new PasswordVisualTransformation();
                    androidx.compose.foundation.text.KeyboardOptions pinKeyboard = new androidx.compose.foundation.text.KeyboardOptions(8, 27);
                    // The bare fill-width element is used, not a chain on modifier, so the field
                    // gets only the full width and its test tag.
                    Modifier pinModifier = TestTagKt.testTag(SizeKt.FillWholeMaxWidth, "login-pin-input");
                    composer.startReplaceableGroup(12433420);
                    Object pinAction = composer.rememberedValue();
                    if (pinAction == Composer.Companion.Empty) {
                        // A remembered handler built around $pinState is passed as the field's
                        // onValueChange, so typed text goes into that state.
                        pinAction = new TextFieldValueSetter(this.$pinState, 1);
                        composer.updateRememberedValue(pinAction);
                    }
                    kotlin.jvm.functions.Function1 onPinChange = (kotlin.jvm.functions.Function1) pinAction;
                    composer.end(false);
                    OutlinedTextFieldKt.OutlinedTextField(pin, onPinChange, pinModifier, pinEnabled, false, null, ComposableLambdaKt.composableLambda(composer, -397407381, new PairingLabelsContent(this.$strings, 3)), null, null, null, null, null, null, false, pinTransformation, pinKeyboard, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0, 8208304);
                    SpacerKt.Spacer(composer, SizeKt.height(modifier, pinSpacing));
                }
                composer.end(false);
                if (!(1.0F > 0.0)) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
                }
                // A weight of 1.0 makes the scanner box take the column's remaining height after
                // the other children; coerceAtMost with Float.MAX_VALUE leaves 1.0 unchanged.
                Modifier cameraModifier = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true).then(SizeKt.FillWholeMaxWidth);
                composer.startReplaceableGroup(733328855);
                // The box places its child at the top start.
                MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.TopStart, false, composer);
                composer.startReplaceableGroup(-1323940314);
                int boxKey = composer.compoundKeyHash;
                PersistentCompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                ComposableLambdaImpl boxContent = LayoutKt.modifierMaterializerOf(cameraModifier);
                if (!hasApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.inserting)
                    composer.createNode(nodeFactory);
                else
                    composer.useNode();
                Updater.set(ComposeUiNode.Companion.SetMeasurePolicy, composer, boxPolicy);
                Updater.set(ComposeUiNode.Companion.SetResolvedCompositionLocals, composer, boxLocals);
                if ((composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), boxKey))) {
                    app.util.HashCombiner.setCompositeKeyHash(boxKey, composer, boxKey, setCompositeKey);
                }
                app.util.HashCombiner.startLayoutContent(0, boxContent, new SkippableUpdater(composer), composer, 2058660585);
                // The scanner is enabled only while not loading, and its third argument is true
                // only when $onQr is non-null. A new CodeInputHandler is built on every
                // recomposition, unlike the remembered toggle callbacks.
                LoginScreenKt.QrScanner(!((boolean) this.$isLoading.getValue()), new CodeInputHandler(this.$scope, this.$isLoading, this.$onQr, (BridgeRequestReference) this.$signIn, this.$strings, this.$errorMessage, this.$pinState, this.$pinRequired, this.$codeState, this.$showManualCode), this.$onQr != null, composer, 0);
                // Closes the box opened for the scanner, so the hint text and button below become
                // children of the outer column.
                app.util.HashCombiner.endLayout(composer, false, true, false, false);
                SpacerKt.Spacer(composer, SizeKt.height(modifier, 8));
                this.$strings.getClass();
                // This hint uses the small body style, smaller than the large body style of the
                // permission prompt.
                TextKt.Text("Point the camera at the QR code shown in the admin panel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.LocalTypography)).bodySmall, composer, 0, 0, 65534);
                composer.startReplaceableGroup(12469461);
                Object scanManualAction = composer.rememberedValue();
                if (scanManualAction == Composer.Companion.Empty) {
                    // Remembered in its own group, so this instance is separate from the toggles
                    // in the permission prompt and the manual form.
                    scanManualAction = new FlagToggleAction(this.$showManualCode, 2);
                    composer.updateRememberedValue(scanManualAction);
                }
                kotlin.jvm.functions.Function0 onScanEnterManually = (kotlin.jvm.functions.Function0) scanManualAction;
                composer.end(false);
                // Centered on its own through HorizontalAlignElement, because the outer column
                // aligns children to the start.
                androidx.compose.material3.ButtonKt.TextButton(onScanEnterManually, TestTagKt.testTag(new HorizontalAlignElement(centerHorizontally), "qr-enter-manually"), false, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, -81588301, new ButtonLabelContent(this.$strings, 3)), composer, 805306374, 508);
                // Closes the group opened when permission was found granted; the next end closes
                // the scanner-branch group.
                composer.end(false);
            }
            composer.end(false);
        } else {
            // The manual form's group is closed by the composer.end at the end of this else
            // branch.
            composer.startReplaceableGroup(386835579);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 24));
            this.$strings.getClass();
            TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.LocalTypography)).titleMedium;
            // SemiBold is passed explicitly on top of the title style taken from the theme
            // typography.
            TextKt.Text("Enter the device code", null, 0L, 0L, null, FontWeight.Companion.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65502);
            float fieldSpacing = 12;
            SpacerKt.Spacer(composer, SizeKt.height(modifier, fieldSpacing));
            String code = (String) this.$codeState.getValue();
            boolean codeEnabled = !((boolean) this.$isLoading.getValue());
            FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
            Modifier codeModifier = TestTagKt.testTag(fillMaxWidth, "login-code-input");
            composer.startReplaceableGroup(12487135);
            Object codeAction = composer.rememberedValue();
            if (codeAction == Composer.Companion.Empty) {
                codeAction = new TextFieldValueSetter(this.$codeState, 2);
                composer.updateRememberedValue(codeAction);
            }
            kotlin.jvm.functions.Function1 onCodeChange = (kotlin.jvm.functions.Function1) codeAction;
            composer.end(false);
            // Unlike the PIN fields, the code field gets no visual transformation, so the code is
            // shown as typed.
            OutlinedTextFieldKt.OutlinedTextField(code, onCodeChange, codeModifier, codeEnabled, false, null, ComposableLambdaKt.composableLambda(composer, -1909322123, new PairingLabelsContent(this.$strings, 4)), null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257456);
            composer.startReplaceableGroup(12496921);
            // The surrounding group is opened and ended whether the PIN field shows or not; the
            // field appears when either $pinRequired or $showPin is true.
            if (((boolean) this.$pinRequired.getValue()) || this.$showPin) {
                SpacerKt.Spacer(composer, SizeKt.height(modifier, fieldSpacing));
                String pin = (String) this.$pinState.getValue();
                boolean pinEnabled = !((boolean) this.$isLoading.getValue());
                FillElement pinWidth = SizeKt.FillWholeMaxWidth;
                Modifier pinModifier = TestTagKt.testTag(pinWidth, "login-pin-input");
                composer.startReplaceableGroup(12502572);
                Object pinAction = composer.rememberedValue();
                if (pinAction == Composer.Companion.Empty) {
                    // This setter sits in a different remember group from the scanner branch's PIN
                    // setter, so each branch keeps its own instance for the same $pinState.
                    pinAction = new TextFieldValueSetter(this.$pinState, 3);
                    composer.updateRememberedValue(pinAction);
                }
                kotlin.jvm.functions.Function1 onPinChange = (kotlin.jvm.functions.Function1) pinAction;
                composer.end(false);
                // Same masking and keyboard options as the scanner branch's PIN field.
                OutlinedTextFieldKt.OutlinedTextField(pin, onPinChange, pinModifier, pinEnabled, false, null, ComposableLambdaKt.composableLambda(composer, 1004273872, new PairingLabelsContent(this.$strings, 2)), null, null, null, null, null, null, false, new PasswordVisualTransformation(), new androidx.compose.foundation.text.KeyboardOptions(8, 27), null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0, 8208304);
            }
            composer.end(false);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 20));
            // Submit is disabled while loading, and also whenever StringsKt.isBlank returns true for the
            // current code.
            boolean submitEnabled = !((boolean) this.$isLoading.getValue()) && !kotlin.text.StringsKt.isBlank((String) this.$codeState.getValue());
            // Full width and 48 tall; for example a code of three spaces leaves the button
            // disabled because isBlank is true for it.
            Modifier submitModifier = TestTagKt.testTag(SizeKt.height(fillMaxWidth, 48), "login-code-submit");
            // A fresh SubmitCodeAction is built on each recomposition with the same scope, states
            // and sign-in reference as the scanner's handler; the label lambda also gets
            // $isLoading, so the label can follow the loading state.
            androidx.compose.material3.ButtonKt.Button(new SubmitCodeAction(this.$scope, this.$codeState, this.$onQr, (BridgeRequestReference) this.$signIn, this.$strings, this.$isLoading, this.$errorMessage, this.$pinState, this.$pinRequired, this.$showManualCode), submitModifier, submitEnabled, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, -1054727093, new SubmitButtonContent(this.$strings, 4, this.$isLoading)), composer, 805306416, 504);
            // The switch back to the scanner is offered only when camera permission is already
            // granted.
            if (((boolean) this.$hasCameraPermission.getValue())) {
                composer.startReplaceableGroup(12536406);
                Object scanAction = composer.rememberedValue();
                if (scanAction == Composer.Companion.Empty) {
                    scanAction = new FlagToggleAction(this.$showManualCode, 1);
                    composer.updateRememberedValue(scanAction);
                }
                kotlin.jvm.functions.Function0 onScanInstead = (kotlin.jvm.functions.Function0) scanAction;
                composer.end(false);
                androidx.compose.material3.ButtonKt.TextButton(onScanInstead, new HorizontalAlignElement(centerHorizontally), false, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, -171732886, new ButtonLabelContent(this.$strings, 2)), composer, 805306374, 508);
            }
            composer.end(false);
        }
        // Read after both branches, so the error line appears below whichever view is active.
        String error = (String) this.$errorMessage.getValue();
        composer.startReplaceableGroup(12543172);
        // Any non-null message adds a 12 spacer and the text; null composes nothing inside the
        // group.
        if (error != null) {
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 12));
            // The text color comes from the error entry of the current color scheme.
            TextKt.Text(error, null, ((androidx.compose.material3.ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        }
        composer.end(false);
        SpacerKt.Spacer(composer, SizeKt.height(modifier, largeSpacing));
        // Closes the outer column opened before the branches; leaving it out would leave the node
        // open for the caller's composition.
        app.util.HashCombiner.endLayout(composer, false, true, false, false);
        return kotlin.Unit.INSTANCE;
    }
}
