/*
 * Draws the bridge status as a column emitted straight onto the composer. Which texts and buttons
 * appear depends on the trust status and on whether a request is pending, and a repair button may
 * follow. problem turns a status into its message, Answer turns a click into onConfirm(true or
 * false), and Label draws a button's text with the same text helper as the card.
 */
package screens;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import app.background.PairingStep;
import bridge.BridgeState;
import bridge.TrustRequest;
import bridge.TrustStatus;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import tags.BridgeTestTags;

/** The card over the lines that tells how the bridge is connected, with "Pair again". */
public final class BridgeStatusCards {
    private BridgeStatusCards() {
    }

    /**
     * A code waiting for comparison shows it with "Matches" / "Does not match" (onConfirm true or
     * false); a changed certificate its title and the new code; the last problem its text; a
     * paired bridge whether the connection is secure (with its code) or unencrypted. "Pair again"
     * (onRepair) shows when onRepair is given.
     */
    public static void BridgeStatusCard(BridgeState state, PairingStep texts, BridgeTestTags tags, Function1 onConfirm,
            Function0 onRepair, Modifier modifier, ComposerImpl composer, int changed, int defaults) {
        // Opens a group and a reusable layout node with a column measure policy, so the children
        // stack from the top and align at the start.
        composer.startReplaceableGroup(-483455358);
        composer.startReusableNode();
        composer.createNode(ComposeUiNode.Companion.Constructor);
        Updater.set(ComposeUiNode.Companion.SetMeasurePolicy, composer, androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, Alignment.Companion.Start, composer));
        // pending is read once, so the check and the fingerprint text use the same request.
        TrustRequest pending = state.pending;
        // A changed certificate with a pending request takes precedence. The problem text, the
        // comparison buttons and the connection line are then left out.
        if (state.status == TrustStatus.CERT_CHANGED && pending != null) {
            text(texts.certChangedTitle, tags.certificateChanged, composer);
            // The pending fingerprint replaces the {fp} placeholder in the body text.
            text(texts.certChangedBody.replace("{fp}", String.valueOf(pending.fingerprint)), null, composer);
        } else {
            // Any other non-null status shows its message, even above a pending comparison. For
            // example, BAD_PIN with a pending request shows the PIN message, then the code and
            // both buttons. CERT_CHANGED without a request also arrives here.
            if (state.status != null) {
                text(problem(texts, state.status), tags.error, composer);
            }
            if (pending != null) {
                text(texts.title, null, composer);
                text(texts.compareHint.replace("{fp}", String.valueOf(pending.fingerprint)), tags.fingerprint, composer);
                // Both answer buttons are disabled while state.busy is true.
                androidx.compose.material3.ButtonKt.Button(new Answer(onConfirm, true), tags.fingerprintMatch, !state.busy, null, null, null, null, null, null, new Label(texts.matches), composer, 0, 0);
                androidx.compose.material3.ButtonKt.TextButton(new Answer(onConfirm, false), tags.fingerprintDiffer, !state.busy, null, null, null, null, null, null, new Label(texts.doesNotMatch), composer, 0, 0);
            } else if (state.connection != null) {
                if (state.connection.fingerprint != null) {
                    text(texts.secureConnection.replace("{fp}", state.connection.fingerprint), tags.fingerprint, composer);
                } else {
                    text(texts.unencrypted, null, composer);
                }
            }
        }
        // Can appear in every branch, and stays enabled whatever state.busy is.
        if (onRepair != null) {
            androidx.compose.material3.ButtonKt.TextButton(onRepair, tags.repair, true, null, null, null, null, null, null, new Label(texts.pairAgain), composer, 0, 0);
        }
        // end(true) closes the node from startReusableNode, then end(false) closes the group, in
        // reverse order of opening.
        composer.end(true);
        composer.end(false);
    }

    /**
     * CERT_CHANGED reaches this map only when no request is pending, so it shows just the title.
     * Any status not listed falls back to pairFailed.
     */
    private static String problem(PairingStep texts, TrustStatus status) {
        switch (status) {
            case FP_REJECTED:
                return texts.rejected;
            case FP_CHANGED:
                return texts.fingerprintChanged;
            case CANCELLED:
                return texts.cancelled;
            case CANCELLED_RECORD_LEFT:
                return texts.cancelledRecordLeft;
            case NO_TLS:
                return texts.noTls;
            case TLS_FAILED:
                return texts.tlsFailed;
            case UNREACHABLE:
                return texts.unreachable;
            case BAD_PIN:
                return texts.badPin;
            case RATE_LIMITED:
                return texts.rateLimited;
            case CERT_CHANGED:
                return texts.certChangedTitle;
            default:
                return texts.pairFailed;
        }
    }

    /** A comparison answer: onConfirm(match). */
    private static final class Answer extends Lambda implements Function0 {
        private final Function1 onConfirm;
        private final boolean match;

        Answer(Function1 onConfirm, boolean match) {
            super(0);
            this.onConfirm = onConfirm;
            this.match = match;
        }

        @Override
        public Object invoke() {
            // Function1 takes an Object, so the answer is boxed before the call.
            this.onConfirm.invoke(Boolean.valueOf(this.match));
            return Unit.INSTANCE;
        }
    }

    private static void text(String text, Modifier modifier, ComposerImpl composer) {
        // Only the text and the modifier are given; every other argument is left for Text to fill
        // in with its defaults.
        TextKt.Text(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }

    /** A button's label (its content in the button's row scope). */
    private static final class Label extends Lambda implements Function3 {
        private final String text;

        Label(String text) {
            // Arity three matches invoke's three arguments: the scope, the composer and the change
            // flags.
            super(3);
            this.text = text;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            // The scope and the change flags go unused; only the composer is needed to draw the
            // text.
            text(this.text, null, (ComposerImpl) composer);
            return Unit.INSTANCE;
        }
    }
}
