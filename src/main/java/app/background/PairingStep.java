/*
 * Immutable holder of nineteen pairing and status-card texts for one language, read field by
 * field; TranslationRegistry keys such holders by language code.
 */
package app.background;

/**
 * Texts of the bridge pairing step and of the bridge status card, in the order BridgeStrings
 * passes them. "{fp}" in compareHint, certChangedBody and secureConnection stands for the bridge
 * code.
 */
public final class PairingStep {
    public final String title;
    public final String compareHint;
    public final String matches;
    public final String doesNotMatch;
    public final String rejected;
    public final String fingerprintChanged;
    public final String cancelled;
    public final String cancelledRecordLeft;
    public final String noTls;
    public final String tlsFailed;
    public final String unreachable;
    public final String badPin;
    public final String rateLimited;
    public final String pairFailed;
    public final String certChangedTitle;
    public final String certChangedBody;
    public final String pairAgain;
    public final String secureConnection;
    public final String unencrypted;

    /**
     * All nineteen parameters are Strings taken by position, so two swapped texts still compile
     * and show up only as wrong wording on screen; no value is checked, so a null is kept as
     * given.
     */
    public PairingStep(String title, String compareHint, String matches, String doesNotMatch, String rejected,
            String fingerprintChanged, String cancelled, String cancelledRecordLeft, String noTls, String tlsFailed,
            String unreachable, String badPin, String rateLimited, String pairFailed, String certChangedTitle,
            String certChangedBody, String pairAgain, String secureConnection, String unencrypted) {
        this.title = title;
        this.compareHint = compareHint;
        this.matches = matches;
        this.doesNotMatch = doesNotMatch;
        this.rejected = rejected;
        this.fingerprintChanged = fingerprintChanged;
        this.cancelled = cancelled;
        // Text for a cancelled pairing whose undo failed, the case PairCancelled marks with
        // recordLeft.
        this.cancelledRecordLeft = cancelledRecordLeft;
        this.noTls = noTls;
        this.tlsFailed = tlsFailed;
        this.unreachable = unreachable;
        this.badPin = badPin;
        this.rateLimited = rateLimited;
        this.pairFailed = pairFailed;
        this.certChangedTitle = certChangedTitle;
        this.certChangedBody = certChangedBody;
        this.pairAgain = pairAgain;
        this.secureConnection = secureConnection;
        this.unencrypted = unencrypted;
    }
}
