/*
 * Pairs a non-null AwsCredentials value with a broker flag; equality and hashing use both fields.
 */
package app.auth.cognito;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvedS3Credentials {
    public final AwsCredentials credentials;
    public final boolean broker;

    public ResolvedS3Credentials(AwsCredentials credentials, boolean broker) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        this.credentials = credentials;
        this.broker = broker;
    }

    @Override
    public final String toString() {
        return "ResolvedS3Credentials(credentials=" + this.credentials + ", broker=" + this.broker + ')';
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the credentials hash plus the flag's hash. With a credentials hash
        // of 2 and broker false, that is 62 + 1237 = 1299.
        int credentialsHash = this.credentials.hashCode() * 31;
        int brokerHash = Boolean.hashCode(this.broker);
        return brokerHash + credentialsHash;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ResolvedS3Credentials)) {
            return false;
        }
        ResolvedS3Credentials other = (ResolvedS3Credentials) object;
        // Equality first uses the credentials' own equals, then requires the same broker flag.
        if (!Intrinsics.areEqual(this.credentials, other.credentials)) {
            return false;
        }
        return this.broker == other.broker;
    }
}
