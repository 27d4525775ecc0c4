/*
 * Composable body for the location setup screen, invoked with a composer and its changed flags.
 * While loading is set it emits a full-size Box holding a centered CircularProgressIndicator.
 * Otherwise it emits a padded Column with a bold title, an optional notice in the device language
 * with a retry TextButton, and a LazyColumn of locations whose rows receive onSelect. Each layout
 * node goes through the same sequence: open groups, build the measure policy, create or reuse the
 * node, set the policy, locals and key hash, emit children, then close through endLayout. Every
 * group opened on a path must be ended on that same path.
 */
package app.bridge.pairing;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.FillElement;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ProgressIndicatorKt;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.text.font.FontWeight;
import java.util.List;
import java.util.Locale;

import androidx.compose.foundation.lazy.LazyDslKt;

import app.staff.LocationMessages;
import app.staff.LocationState;
import app.staff.StaffLocationStrings;
import app.update.ActionHandler;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * The setup screen's content: a centered progress indicator while [loading] is set, otherwise the title,
 * a notice with a retry button when there are no locations, and the location list.
 */
public final class SetupContent extends Lambda implements Function2 {

	/**
	 * Chooses between the two layouts; the list, notice and callbacks are not read while it is
	 * true.
	 */
	public final boolean loading;
	public final List locations;
	/**
	 * Drawn only when locations is empty; a notice alongside a non-empty list shows nothing.
	 */
	public final LocationState notice;
	public final Function0 onRetry;
	/**
	 * Declared as Function1, but invoke casts it back to ActionHandler before passing it to
	 * LocationListItems, so only ActionHandler values may be stored here.
	 */
	public final Function1 onSelect;

	public SetupContent(
		final boolean loading, final List locations, final LocationState notice,
		final Function0 onRetry, final ActionHandler onSelect
	) {
		// Arity 2 matches invoke's two arguments, the composer and the changed flags.
		super(2);
		this.loading = loading;
		this.locations = locations;
		this.notice = notice;
		this.onRetry = onRetry;
		this.onSelect = onSelect;
	}

	@Override
	public final Object invoke(final Object composerArg, final Object changedArg) {
		// The arguments arrive untyped; anything other than a Number and a ComposerImpl throws
		// ClassCastException at these casts.
		final int changed = ((Number) changedArg).intValue();
		final ComposerImpl composer = (ComposerImpl) composerArg;
		// When the changed flags masked with 0xb equal 2 and composer.getSkipping() is true, skipToGroupEnd() skips the
		// whole body. Any other flags redraw.
		if ((changed & 0xb) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// The picker branch calls end(false) for this group at its end, while the list branch
			// calls it at once. Keep starts and ends matched when editing either branch.
			composer.startReplaceableGroup(130855897);
			// Stays null unless the notice switch assigns it, and the notice Text then substitutes
			// an empty string.
			String message = null;
			// Read once and checked in both branches before any node is created.
			final j0.d_2 applier = composer.applier;
			if (this.loading) {
				// Centered progress indicator filling the screen.
				final FillElement fillModifier = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize;
				final Alignment alignment = Alignment.Companion.Center;
				composer.startReplaceableGroup(733328855);
				final MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment, false, composer);
				composer.startReplaceableGroup(-1323940314);
				// Captured before the node is emitted, so the key hash stored on the node reflects
				// this call site's position.
				final int compoundKey = composer.compoundKeyHash;
				final PersistentCompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
				ComposeUiNode.Companion.getClass();
				final Function0 nodeFactory = ComposeUiNode.Companion.Constructor;
				final ComposableLambdaImpl skippableContent = LayoutKt.modifierMaterializerOf(fillModifier);
				// applier is already typed j0.d_2, so this fails only when composer.applier is null. If
				// ComposablesKt.invalidApplier() returns, throw null then raises a NullPointerException.
				if (!(applier instanceof j0.d_2)) {
					ComposablesKt.invalidApplier();
					throw null;
				}
				// On first composition inserting is true and a fresh node comes from Constructor;
				// on recomposition the existing node is reused, and the setters below update it.
				composer.startReusableNode();
				if (composer.inserting) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				// Updater.set applies a value only when inserting or when it differs from the
				// remembered one, so unchanged policies and locals cost nothing on recomposition.
				Updater.set(ComposeUiNode.Companion.SetMeasurePolicy, composer, measurePolicy);
				Updater.set(ComposeUiNode.Companion.SetResolvedCompositionLocals, composer, localMap);
				final Function2 setCompoundKey = ComposeUiNode.Companion.SetCompositeKeyHash;
				// The compound key is written only when inserting is set or the stored key rememberedValue() differs
				// from compoundKey.
				if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
					app.util.HashCombiner.setCompositeKeyHash(compoundKey, composer, compoundKey, setCompoundKey);
				}
				// Whatever is emitted after this call, here the progress indicator, becomes the
				// Box's content until endLayout.
				app.util.HashCombiner.startLayoutContent(0, skippableContent, new SkippableUpdater(composer), composer, 2058660585);
				ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				app.util.HashCombiner.endLayout(composer, false, true, false, false);
				// Closes the group opened before the if; the else branch closes that group at its
				// start instead.
				composer.end(false);
			} else {
				// The outer group is closed before the Column's groups open, so they sit beside it
				// rather than inside it, unlike the Box's groups.
				composer.end(false);
				final Modifier.Companion modifier = Modifier.Companion;
				// Full size, inset by 24 dp on every side.
				final Modifier columnModifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize, 24);
				composer.startReplaceableGroup(-483455358);
				// Top arrangement stacks children from the top; Start alignment places them at the
				// leading edge.
				final MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, Alignment.Companion.Start, composer);
				composer.startReplaceableGroup(-1323940314);
				final int compoundKey = composer.compoundKeyHash;
				final PersistentCompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
				ComposeUiNode.Companion.getClass();
				final Function0 nodeFactory = ComposeUiNode.Companion.Constructor;
				final ComposableLambdaImpl skippableContent = LayoutKt.modifierMaterializerOf(columnModifier);
				if (!(applier instanceof j0.d_2)) {
					ComposablesKt.invalidApplier();
					throw null;
				}
				composer.startReusableNode();
				if (composer.inserting) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				Updater.set(ComposeUiNode.Companion.SetMeasurePolicy, composer, measurePolicy);
				Updater.set(ComposeUiNode.Companion.SetResolvedCompositionLocals, composer, localMap);
				final Function2 setCompoundKey = ComposeUiNode.Companion.SetCompositeKeyHash;
				if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
					app.util.HashCombiner.setCompositeKeyHash(compoundKey, composer, compoundKey, setCompoundKey);
				}
				app.util.HashCombiner.startLayoutContent(0, skippableContent, new SkippableUpdater(composer), composer, 2058660585);
				final ProvidableCompositionLocal typographyLocal = TypographyKt.LocalTypography;
				// The style comes from the current LocalTypography, so a theme change restyles the
				// title; FontWeight.Bold is passed separately and overrides the style's weight.
				final TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).headlineSmall;
				final String title = "Which till is this?";
				TextKt.Text(title, null, 0L, 0L, null, FontWeight.Companion.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
					null, titleStyle, composer, 196614, 0, 65502);
				// Gives the conditional notice its own group, closed at the same place whether or
				// not anything was emitted inside it.
				composer.startReplaceableGroup(851594559);
				final List locations = this.locations;
				if (locations.isEmpty()) {
					final LocationState notice = this.notice;
					if (notice != null) {
						// Pick the notice texts by the device language.
						final String language = Locale.getDefault().getLanguage();
						Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
						// Locale.ROOT keeps the lowercasing independent of the device locale's own
						// casing rules.
						final String lowerLanguage = language.toLowerCase(Locale.ROOT);
						Intrinsics.checkNotNullExpressionValue(lowerLanguage, "toLowerCase(...)");
						// take keeps at most two characters: "RU" becomes "ru" and selects
						// primaryStrings, "ka" selects secondaryStrings, and "en" or "fil" (taken
						// as "fi") fall to the default English strings.
						final String languageCode = StringsKt.take(lowerLanguage, 2);
						final StaffLocationStrings messages;
						switch (languageCode) {
							case "ru":
							case "ab":
								messages = LocationMessages.primaryStrings;
								break;
							case "ka":
							case "ge":
								messages = LocationMessages.secondaryStrings;
								break;
							default:
								// A new instance is built on each composition that reaches this
								// branch with an unmatched language.
								messages = new StaffLocationStrings("No location is assigned to you \u2014 ask your manager.",
									"Couldn't load your work locations. Check the connection and try again.", "Retry");
						}
						// Only NONE_ASSIGNED and UNAVAILABLE have texts, so any other LocationState
						// value throws NoWhenBranchMatchedException here.
						switch (notice) {
							case NONE_ASSIGNED:
								message = messages.noneAssigned;
								break;
							case UNAVAILABLE:
								message = messages.unavailable;
								break;
							default:
								throw new NoWhenBranchMatchedException();
						}
						final String text = message == null ? "" : message;
						TextKt.Text(text, androidx.compose.foundation.layout.PaddingKt.padding(modifier, 0.0F, 16, 0.0F, 13), 0L, 0L, null, null,
							null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyLocal)).bodyLarge, composer, 48, 0, 65532);
						final Modifier buttonModifier = androidx.compose.foundation.layout.PaddingKt.padding(modifier, 0.0F, 8, 0.0F, 13);
						// The button label comes from the same messages chosen above, so it
						// follows the device language like the notice.
						final ComposableLambdaImpl buttonContent = ComposableLambdaKt.composableLambda(composer, -1843495558, new SetupButtonContent(7, messages));
						// Clicks invoke onRetry; loading is a final field here, so the spinner
						// appears only when a new SetupContent with loading set is composed.
						ButtonKt.TextButton(this.onRetry, buttonModifier, false, null, null, null, null, null, null, buttonContent, composer, 805306416, 508);
					}
				}
				// Balances the group opened before the emptiness check on every path, including a
				// null notice and a non-empty list.
				composer.end(false);
				final Modifier listModifier = androidx.compose.foundation.layout.PaddingKt.padding(modifier, 0.0F, 16, 0.0F, 13);
				// Emitted even when locations is empty, below any notice; the rows and their
				// selection handling come from LocationListItems.
				LazyDslKt.LazyColumn(listModifier, null, null, false, null, null,
					null, false, new LocationListItems(locations, 28, (ActionHandler) this.onSelect), composer, 6, 254);
				// Ends the Column's layout node and its groups, as the Box branch's endLayout call
				// does.
				app.util.HashCombiner.endLayout(composer, false, true, false, false);
			}
		}
		// Function2 requires a return value; the composable's work is done through the composer.
		return Unit.INSTANCE;
	}

}
