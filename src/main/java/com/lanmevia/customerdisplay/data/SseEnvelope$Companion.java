/*
 * Returns the shared SseEnvelopeSerializer instance as SseEnvelope's kotlinx KSerializer for
 * encoding and decoding.
 */
package com.lanmevia.customerdisplay.data;

import kotlinx.serialization.KSerializer;

import app.monitor.SseEnvelopeSerializer;

public final class SseEnvelope$Companion {
    public final KSerializer serializer() {
        return SseEnvelopeSerializer.INSTANCE;
    }
}
