/*
 * Gives callers UserProfile's kotlinx KSerializer, which is always the shared
 * UserProfileSerializer instance.
 */
package com.lanmevia.customerdisplay.data;

import kotlinx.serialization.KSerializer;

import app.monitor.UserProfileSerializer;

public final class UserProfile$Companion {
    public final KSerializer serializer() {
        return UserProfileSerializer.INSTANCE;
    }
}
