package com.lanmevia.auth.aws;

import B4.a_2;

import app.auth.cognito.SessionCredentialsSerializer;

public final class StorageSessionBroker$SessionCredentials$Companion {
    public final a_2 serializer() {
        // Returns SessionCredentialsSerializer.INSTANCE as the serializer for SessionCredentials.
        return SessionCredentialsSerializer.INSTANCE;
    }
}
