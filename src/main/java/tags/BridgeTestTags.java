/*
 * Bundles the six modifiers that BridgeStatusCard attaches to its texts and buttons, so tests can
 * find each part by its tag.
 */
package tags;

import androidx.compose.ui.Modifier;

/** The test-tagged modifiers of the bridge status card's parts. */
public final class BridgeTestTags {
    public final Modifier fingerprint;
    public final Modifier fingerprintMatch;
    public final Modifier fingerprintDiffer;
    public final Modifier error;
    public final Modifier certificateChanged;
    public final Modifier repair;

    /**
     * Each argument is stored as given, and none is checked for null.
     */
    public BridgeTestTags(Modifier fingerprint, Modifier fingerprintMatch, Modifier fingerprintDiffer, Modifier error,
            Modifier certificateChanged, Modifier repair) {
        this.fingerprint = fingerprint;
        this.fingerprintMatch = fingerprintMatch;
        this.fingerprintDiffer = fingerprintDiffer;
        this.error = error;
        this.certificateChanged = certificateChanged;
        this.repair = repair;
    }
}
