/*
 * Holds a value object describing the running app build and the device: app name, environment,
 * commit sha, user agent, version and build number, flavor, OS and its API level, and device.
 * Every field is final and set only through the constructor, so a changed copy comes from
 * copyWith, which swaps in a new sha and build number. equals, hashCode and toString each cover
 * all ten fields.
 */
package app.telemetry;

import java.util.Objects;

import app.util.HashCombiner;

public final class AppInfo {
    public final String app;
    public final String appVersion;
    public final long appBuild;
    public final String env;
    public final String flavor;
    public final String os;
    public final int osApi;
    public final String sha;
    public final String ua;
    public final String device;

    public AppInfo(String app, String env, String sha, String ua, String appVersion, long appBuild, String flavor, String os, int osApi, String device) {
        this.app = app;
        this.env = env;
        this.sha = sha;
        this.ua = ua;
        this.appVersion = appVersion;
        this.appBuild = appBuild;
        this.flavor = flavor;
        this.os = os;
        this.osApi = osApi;
        this.device = device;
    }

    /**
     * Builds a new AppInfo from appInfo, keeping its other eight fields and replacing only sha and
     * appBuild; the source object is left unchanged.
     */
    public static AppInfo copyWith(AppInfo appInfo, String sha, long appBuild) {
        String app = appInfo.app;
        String env = appInfo.env;
        String ua = appInfo.ua;
        String appVersion = appInfo.appVersion;
        String flavor = appInfo.flavor;
        String os = appInfo.os;
        int osApi = appInfo.osApi;
        String device = appInfo.device;
        return new AppInfo(app, env, sha, ua, appVersion, appBuild, flavor, os, osApi, device);
    }

    /**
     * Two instances are equal when all ten fields match; strings go through Objects.equals, so two
     * nulls count as equal, and the two numbers are compared with ==.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) obj;
        if (!Objects.equals(this.app, appInfo.app) || !Objects.equals(this.env, appInfo.env) || !Objects.equals(this.sha, appInfo.sha) || !Objects.equals(this.ua, appInfo.ua) || !Objects.equals(this.appVersion, appInfo.appVersion) || this.appBuild != appInfo.appBuild || !Objects.equals(this.flavor, appInfo.flavor) || !Objects.equals(this.os, appInfo.os) || this.osApi != appInfo.osApi || !Objects.equals(this.device, appInfo.device)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields through HashCombiner in the same order as equals, passing 31 each time;
     * a field added to equals must be added here too, or equal objects could hash differently.
     * Only sha is null-checked inline, mapping null to 0, while app and device have hashCode
     * called on them directly.
     */
    public final int hashCode() {
        int hash = HashCombiner.combineString(this.app.hashCode() * 31, 31, this.env);
        String shaValue = this.sha;
        return this.device.hashCode() + HashCombiner.combineInt(this.osApi, HashCombiner.combineString(HashCombiner.combineString(HashCombiner.combineLong(this.appBuild, HashCombiner.combineString(HashCombiner.combineString((hash + (shaValue == null ? 0 : shaValue.hashCode())) * 31, 31, this.ua), 31, this.appVersion), 31), 31, this.flavor), 31, this.os), 31);
    }

    public final String toString() {
        return HashCombiner.appendAndBuild(new StringBuilder("DeviceInfo(app=").append(this.app).append(", env=").append(this.env).append(", sha=").append(this.sha).append(", ua=").append(this.ua).append(", appVersion=").append(this.appVersion).append(", appBuild=").append(this.appBuild).append(", flavor=").append(this.flavor).append(", os=").append(this.os).append(", osApi=").append(this.osApi).append(", device="), this.device, ")");
    }
}
