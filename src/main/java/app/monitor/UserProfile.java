/*
 * Holds an optional map of locations, which UserProfileSerializer decodes. The static
 * childSerializers array holds the map serializer, with String keys and UserProfileLocation
 * values, that UserProfileSerializer reuses for element 0. Equality and hashing depend on the map
 * alone.
 */
package app.monitor;

import kotlinx.serialization.internal.StringSerializer;

import com.lanmevia.customerdisplay.data.UserProfile$Companion;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

public final class UserProfile {
    public static final UserProfile$Companion Companion;
    public final Map locations;
    public static final KSerializer[] childSerializers;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;

        Companion = new UserProfile$Companion();

        // Reading INSTANCE here initializes UserProfileLocationSerializer first, if that has not
        // already happened.
        UserProfileLocationSerializer userProfileLocationSerializer = UserProfileLocationSerializer.INSTANCE;
        // Neither the key serializer nor the value serializer is wrapped as nullable, so every key
        // and value in the map is non-null.
        LinkedHashMapSerializer mapSerializer = new LinkedHashMapSerializer(stringSerializer, userProfileLocationSerializer);

        childSerializers = new KSerializer[]{mapSerializer};
    }

    public UserProfile(int presentMask, Map map) {
        // When bit 1 is clear, locations stays null whatever map is passed.
        if ((presentMask & 1) == 0) {
            this.locations = null;
        } else {
            this.locations = map;
        }
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserProfile)) {
            return false;
        }
        UserProfile userProfile = (UserProfile) object;
        return Intrinsics.areEqual(this.locations, userProfile.locations);
    }

    public int hashCode() {
        Map map = this.locations;
        return map == null ? 0 : map.hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("UserProfile(locations=");
        stringBuilder.append(this.locations);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
