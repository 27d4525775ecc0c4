/*
 * Hands out the single CloudFrameSerializer instance as the kotlinx KSerializer for CloudFrame
 * data.
 */
package com.lanmevia.customerdisplay.data;

import kotlinx.serialization.KSerializer;

import app.monitor.CloudFrameSerializer;

public final class CloudFrame$Companion {
    public final KSerializer serializer() {
        return CloudFrameSerializer.INSTANCE;
    }
}
