/*
 * Supplies the one SseDataSerializer instance whenever a KSerializer for SseData is requested.
 */
package com.lanmevia.customerdisplay.data;

import kotlinx.serialization.KSerializer;

import app.monitor.SseDataSerializer;

public final class SseData$Companion {
    public final KSerializer serializer() {
        return SseDataSerializer.INSTANCE;
    }
}
