/*
 * Supplies the one UserProfileLocationSerializer instance whenever a KSerializer for
 * UserProfileLocation data is requested.
 */
package com.lanmevia.customerdisplay.data;

import kotlinx.serialization.KSerializer;

import app.monitor.UserProfileLocationSerializer;

public final class UserProfileLocation$Companion {
    public final KSerializer serializer() {
        return UserProfileLocationSerializer.INSTANCE;
    }
}
