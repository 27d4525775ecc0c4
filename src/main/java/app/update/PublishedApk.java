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

    public PublishedApk(String str, String str2, long j, String str3, long j2, String str4, String str5) {
        Intrinsics.checkNotNullParameter(str2, "file");
        Intrinsics.checkNotNullParameter(str3, "versionName");
        Intrinsics.checkNotNullParameter(str5, "host");
        this.packageName = str;
        this.file = str2;
        this.versionCode = j;
        this.versionName = str3;
        this.sizeBytes = j2;
        this.sha256 = str4;
        this.host = str5;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublishedApk)) {
            return false;
        }
        PublishedApk publishedApk = (PublishedApk) obj;
        if (!Intrinsics.areEqual(this.packageName, publishedApk.packageName) || !Intrinsics.areEqual(this.file, publishedApk.file) || this.versionCode != publishedApk.versionCode || !Intrinsics.areEqual(this.versionName, publishedApk.versionName) || this.sizeBytes != publishedApk.sizeBytes || !Intrinsics.areEqual(this.sha256, publishedApk.sha256) || !Intrinsics.areEqual(this.host, publishedApk.host)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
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
        return HashCombiner.appendAndBuild(sb, this.host, ")");
    }
}
