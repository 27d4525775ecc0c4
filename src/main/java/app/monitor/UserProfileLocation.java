/*
 * Holds one location entry from a user profile, made of name, domainName and an active flag, any
 * of which may be null. UserProfileLocationSerializer creates it with a mask whose bits 1, 2 and 4
 * keep name, domainName and active. Equality, hashing and the text form cover all three fields.
 */
package app.monitor;

import com.lanmevia.customerdisplay.data.UserProfileLocation$Companion;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileLocation {

    public static final UserProfileLocation$Companion Companion;
    public final String name;
    public final String domainName;
    /**
     * A boxed Boolean, so a missing or null value stays distinct from false.
     */
    public final Boolean active;

    static {
        Companion = new UserProfileLocation$Companion();
    }

    public UserProfileLocation(int presentMask, String name, String domainName, Boolean active) {
        // Example: mask 3 keeps name and domainName and sets active to null.
        if ((presentMask & 1) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((presentMask & 2) == 0) {
            this.domainName = null;
        } else {
            this.domainName = domainName;
        }
        if ((presentMask & 4) == 0) {
            this.active = null;
        } else {
            this.active = active;
        }
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserProfileLocation)) {
            return false;
        }
        UserProfileLocation userProfileLocation = (UserProfileLocation) object;

        if (!Intrinsics.areEqual(this.name, userProfileLocation.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domainName, userProfileLocation.domainName)) {
            return false;
        }
        return Intrinsics.areEqual(this.active, userProfileLocation.active);
    }

    public int hashCode() {
        String text = this.name;
        int activeHash = 0;
        int namePart = (text == null ? 0 : text.hashCode()) * 31;
        text = this.domainName;
        // The hash is ((name * 31) + domainName) * 31 + active, with 0 for each null field; with
        // name and domainName null and active true, it equals Boolean.TRUE.hashCode(), which is
        // 1231.
        int combined = (text == null ? 0 : text.hashCode()) + namePart;
        Boolean activeValue = this.active;

        if (activeValue != null) {
            activeHash = activeValue.hashCode();
        }
        return combined * 31 + activeHash;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("UserProfileLocation(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", domainName=");
        stringBuilder.append(this.domainName);
        stringBuilder.append(", active=");
        // A null active prints as null, not false.
        stringBuilder.append(this.active);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
