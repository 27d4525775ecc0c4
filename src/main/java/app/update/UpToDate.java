/*
 * Update state reporting that no newer version is available, carrying a version name; two
 * instances are equal exactly when their version names are equal.
 */
package app.update;

import kotlin.jvm.internal.Intrinsics;

import app.util.HashCombiner;

public final class UpToDate implements UpdateState {
    public final String versionName;

    public UpToDate(String versionName) {
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        this.versionName = versionName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpToDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.versionName, ((UpToDate) obj).versionName);
    }

    public int hashCode() {
        // Matches equals, which compares only versionName.
        return this.versionName.hashCode();
    }

    public String toString() {
        return HashCombiner.appendAndBuild(new StringBuilder("UpToDate(versionName="), this.versionName, ")");
    }
}
