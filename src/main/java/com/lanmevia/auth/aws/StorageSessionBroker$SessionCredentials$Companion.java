/*
 * Hands out the singleton SessionCredentialsSerializer as the KSerializer for session credentials.
 */
package com.lanmevia.auth.aws;

import kotlinx.serialization.KSerializer;

import app.auth.cognito.SessionCredentialsSerializer;

public final class StorageSessionBroker$SessionCredentials$Companion {
    public final KSerializer serializer() {
        return SessionCredentialsSerializer.INSTANCE;
    }
}
