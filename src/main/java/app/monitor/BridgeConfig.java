/*
 * Holds the host, port, token and optional fingerprint of one connection target as an immutable
 * value, with equality, hashing and a text form built from all four fields. Two instances are
 * equal only when every field matches, and a null fingerprint matches only another null
 * fingerprint.
 */
package app.monitor;

import app.util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class BridgeConfig {
    public final String host;
    public final int port;
    public final String token;
    public final String fingerprint;

    /**
     * Argument order differs from field order: port comes first here, while equals and toString
     * take host first.
     */
    public BridgeConfig(int port, String host, String token, String fingerprint) {
        // fingerprint is not passed to Intrinsics.checkNotNullParameter here and may be null.
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(token, "token");
        this.host = host;
        this.port = port;
        this.token = token;
        this.fingerprint = fingerprint;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeConfig)) {
            return false;
        }
        BridgeConfig bridgeConfig = (BridgeConfig) other;
        return Intrinsics.areEqual(this.host, bridgeConfig.host) && this.port == bridgeConfig.port && Intrinsics.areEqual(this.token, bridgeConfig.token) && Intrinsics.areEqual(this.fingerprint, bridgeConfig.fingerprint);
    }

    public final int hashCode() {
        // A null fingerprint adds 0, so the hash then depends only on the other three fields.
        return (this.fingerprint == null ? 0 : this.fingerprint.hashCode()) + HashCombiner.combineString(HashCombiner.combineInt(this.port, this.host.hashCode() * 31, 31), 31, this.token);
    }

    public final String toString() {
        return "BridgeConfig(host=" + this.host + ", port=" + this.port + ", token=" + this.token + ", fingerprint=" + this.fingerprint + ")";
    }
}
