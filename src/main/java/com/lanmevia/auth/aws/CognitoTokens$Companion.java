/*
 * Returns the shared CognitoTokensSerializer instance as the KSerializer for these tokens.
 */
package com.lanmevia.auth.aws;

import kotlinx.serialization.KSerializer;

import app.auth.cognito.CognitoTokensSerializer;

public final class CognitoTokens$Companion {
    public final KSerializer serializer() {
        return CognitoTokensSerializer.INSTANCE;
    }
}
