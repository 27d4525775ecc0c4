/*
 * Gives callers PairResponse's kotlinx KSerializer, which is always the shared
 * PairResponseSerializer instance.
 */
package com.lanmevia.customerdisplay.data;

import kotlinx.serialization.KSerializer;

import app.monitor.PairResponseSerializer;

public final class PairResponse$Companion {
    public final KSerializer serializer() {
        return PairResponseSerializer.INSTANCE;
    }
}
