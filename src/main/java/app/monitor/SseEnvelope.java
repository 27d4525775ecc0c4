/*
 * Holds one event envelope: an optional type string and an optional SseData payload, each null
 * when absent. SseEnvelopeSerializer fills it through the mask constructor, and equality and
 * hashing combine both fields, so two envelopes match only when their types and nested lines
 * match.
 */
package app.monitor;

import com.lanmevia.customerdisplay.data.SseEnvelope$Companion;
import kotlin.jvm.internal.Intrinsics;

public final class SseEnvelope {
    public static final SseEnvelope$Companion Companion;
    public final String type;
    public final SseData data;

    static {
        Companion = new SseEnvelope$Companion();
    }

    /**
     * Bit 1 keeps type and bit 2 keeps data; for example, a mask of 2 yields an envelope with data
     * but a null type.
     */
    public SseEnvelope(int presentMask, String type, SseData sseData) {
        if ((presentMask & 1) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((presentMask & 2) == 0) {
            this.data = null;
        } else {
            this.data = sseData;
        }
    }

    public boolean equals(Object object) { // SseEnvelope
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.monitor.SseEnvelope)) {
            return false;
        }
        app.monitor.SseEnvelope sseEnvelope = (app.monitor.SseEnvelope) object;

        if (!Intrinsics.areEqual(this.type, sseEnvelope.type)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, sseEnvelope.data);
    }

    public int hashCode() {
        String typeValue = this.type;
        int dataHash = 0;
        // The hash is the type hash times 31 plus the data hash, with 0 for a null field; the data
        // hash comes from its lines list.
        int typePart = (typeValue == null ? 0 : typeValue.hashCode()) * 31;
        SseData sseData = this.data;

        if (sseData != null) {
            dataHash = sseData.hashCode();
        }

        return typePart + dataHash;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("SseEnvelope(type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append(")");

        return stringBuilder.toString();
    }
}
