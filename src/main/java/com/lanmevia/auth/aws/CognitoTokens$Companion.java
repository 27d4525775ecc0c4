package com.lanmevia.auth.aws;

import B4.a_2;

import app.auth.cognito.CognitoTokensSerializer;

public final class CognitoTokens$Companion {
    public final a_2 serializer() {
        // Returns CognitoTokensSerializer.INSTANCE as the serializer for CognitoTokens.
        return CognitoTokensSerializer.INSTANCE;
    }
}
