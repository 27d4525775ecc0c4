/*
 * Describes one past app run as an immutable value: start time, build, optional sha and session.
 * parseRuns builds these from stored JSON and latestRunBefore picks among them. Equality and
 * hashing use all four fields, and toString prints them under the name "Run".
 */
package app.telemetry;

import app.util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class RunRecord {
    public final long build;
    public final String session;
    public final String sha;
    public final long startedAt;

    public RunRecord(long startedAt, long build, String sha, String session) {
        // The session must be non-null, which is why parseRuns passes an empty string when the key
        // is missing.
        Intrinsics.checkNotNullParameter(session, "session");
        this.startedAt = startedAt;
        this.build = build;
        this.sha = sha;
        this.session = session;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RunRecord)) {
            return false;
        }
        RunRecord runRecord = (RunRecord) other;
        if (this.startedAt != runRecord.startedAt) {
            return false;
        }
        if (this.build != runRecord.build) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sha, runRecord.sha)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.session, runRecord.session)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.startedAt) * 31;
        int withBuild = HashCombiner.combineLong(this.build, hash, 31);
        // A null sha adds 0 before the final multiply; the session is always present and is added
        // last without one.
        int withSha = (withBuild + (this.sha == null ? 0 : this.sha.hashCode())) * 31;
        return this.session.hashCode() + withSha;
    }

    @Override
    public final String toString() {
        return "Run(startedAt=" + this.startedAt + ", build=" + this.build + ", sha=" + this.sha + ", session=" + this.session + ")";
    }
}
