package com.lanmevia.auth.aws;

import B4.a_2;

import app.auth.cognito.SessionResponseSerializer;

public final class StorageSessionBroker$SessionResponse$Companion {
    public final a_2 serializer() {
        // Returns SessionResponseSerializer.INSTANCE as the serializer for SessionResponse.
        return SessionResponseSerializer.INSTANCE;
    }
}
