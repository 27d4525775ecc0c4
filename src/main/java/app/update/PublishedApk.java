/*
 * Immutable description of a published APK, holding package, file name, version code and name,
 * size, SHA-256 and host, with value-style equality so two descriptors match only when all seven
 * fields do. packageName and sha256 may be null, while the constructor rejects null for file,
 * versionName and host.
 */
package app.update;

import kotlin.jvm.internal.Intrinsics;

import app.util.HashCombiner;

public final class PublishedApk {
    public final String packageName;
    public final String file;
    public final long versionCode;
    public final String versionName;
    public final long sizeBytes;
    public final String sha256;
    public final String host;

    public PublishedApk(String packageName, String file, long versionCode, String versionName, long sizeBytes, String sha256, String host) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        Intrinsics.checkNotNullParameter(host, "host");
        this.packageName = packageName;
        this.file = file;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
        this.host = host;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublishedApk)) {
            return false;
        }
        PublishedApk other = (PublishedApk) obj;
        // Nullable fields compare with areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(this.packageName, other.packageName) || !Intrinsics.areEqual(this.file, other.file) || this.versionCode != other.versionCode || !Intrinsics.areEqual(this.versionName, other.versionName) || this.sizeBytes != other.sizeBytes || !Intrinsics.areEqual(this.sha256, other.sha256) || !Intrinsics.areEqual(this.host, other.host)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order, each step through HashCombiner with multiplier
        // 31; a null packageName or sha256 adds 0 through Objects.hashCode, and host, checked
        // non-null, is added last.
        return this.host.hashCode() + (HashCombiner.combineLong(this.sizeBytes, HashCombiner.combineString(HashCombiner.combineLong(this.versionCode, HashCombiner.combineString(java.util.Objects.hashCode(this.packageName) * 31, 31, this.file), 31), 31, this.versionName), 31) + java.util.Objects.hashCode(this.sha256)) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PublishedApk(packageName=");
        sb.append(this.packageName);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        sb.append(", versionName=");
        sb.append(this.versionName);
        sb.append(", sizeBytes=");
        sb.append(this.sizeBytes);
        sb.append(", sha256=");
        sb.append(this.sha256);
        sb.append(", host=");
        // Output reads like PublishedApk(packageName=..., host=...), with null fields printed as
        // null.
        return HashCombiner.appendAndBuild(sb, this.host, ")");
    }
}
