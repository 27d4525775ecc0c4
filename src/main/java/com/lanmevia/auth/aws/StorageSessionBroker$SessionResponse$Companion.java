/*
 * Supplies the singleton SessionResponseSerializer whenever a KSerializer for the session response
 * is requested.
 */
package com.lanmevia.auth.aws;

import kotlinx.serialization.KSerializer;

import app.auth.cognito.SessionResponseSerializer;

public final class StorageSessionBroker$SessionResponse$Companion {
    public final KSerializer serializer() {
        return SessionResponseSerializer.INSTANCE;
    }
}
