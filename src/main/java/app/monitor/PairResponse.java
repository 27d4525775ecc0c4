/*
 * Carries a pairing reply with token, deviceId and fingerprint, any of which may be null.
 * PairResponseSerializer builds it from a bit mask that records which fields were read, and writes
 * back only the non-null fields unless the encoder asks for defaults. Equality, hashing and the
 * text form cover all three fields.
 */
package app.monitor;

import com.lanmevia.customerdisplay.data.PairResponse$Companion;
import kotlin.jvm.internal.Intrinsics;

public final class PairResponse {

    public static final PairResponse$Companion Companion;
    public final String token;
    public final String deviceId;
    public final String fingerprint;

    static {
        Companion = new PairResponse$Companion();
    }

    // Each bit of the mask tells whether the matching field was present when decoding.
    public PairResponse(int presentMask, String token, String deviceId, String fingerprint) {
        // Example: presentMask 5 (bits 1 and 4) keeps token and fingerprint and sets deviceId to
        // null, even when a deviceId argument is passed.
        if ((presentMask & 1) == 0) {
            this.token = null;
        } else {
            this.token = token;
        }
        if ((presentMask & 2) == 0) {
            this.deviceId = null;
        } else {
            this.deviceId = deviceId;
        }
        if ((presentMask & 4) == 0) {
            this.fingerprint = null;
        } else {
            this.fingerprint = fingerprint;
        }
    }

    public boolean equals(Object object) { // PairResponse
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.monitor.PairResponse)) {
            return false;
        }
        app.monitor.PairResponse other = (app.monitor.PairResponse) object;

        if (!Intrinsics.areEqual(this.token, other.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            return false;
        }
        return Intrinsics.areEqual(this.fingerprint, other.fingerprint);
    }

    public int hashCode() {
        String text = this.token;
        int fingerprintHash = 0;
        // The hash is ((token * 31) + deviceId) * 31 + fingerprint, with 0 used for each null
        // field, so an instance with every field null hashes to 0.
        int tokenPart = (text == null ? 0 : text.hashCode()) * 31;
        text = this.deviceId;
        int deviceIdHash = text == null ? 0 : text.hashCode();
        String fingerprintValue = this.fingerprint;

        int combined = (tokenPart + deviceIdHash) * 31;
        if (fingerprintValue != null) {
            fingerprintHash = fingerprintValue.hashCode();
        }

        return combined + fingerprintHash;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("PairResponse(token=");

        // StringBuilder.append writes the text null for a null String, so absent fields show as
        // null.
        stringBuilder.append(this.token);
        stringBuilder.append(", deviceId=");
        stringBuilder.append(this.deviceId);
        stringBuilder.append(", fingerprint=");
        stringBuilder.append(this.fingerprint);
        stringBuilder.append(")");

        return stringBuilder.toString();
    }
}
