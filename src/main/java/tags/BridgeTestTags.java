package tags;

/** The test-tagged modifiers of the bridge status card's parts. */
public final class BridgeTestTags {
    public final v0.l_2 fingerprint;
    public final v0.l_2 fingerprintMatch;
    public final v0.l_2 fingerprintDiffer;
    public final v0.l_2 error;
    public final v0.l_2 certificateChanged;
    public final v0.l_2 repair;

    public BridgeTestTags(v0.l_2 fingerprint, v0.l_2 fingerprintMatch, v0.l_2 fingerprintDiffer, v0.l_2 error,
            v0.l_2 certificateChanged, v0.l_2 repair) {
        this.fingerprint = fingerprint;
        this.fingerprintMatch = fingerprintMatch;
        this.fingerprintDiffer = fingerprintDiffer;
        this.error = error;
        this.certificateChanged = certificateChanged;
        this.repair = repair;
    }
}
