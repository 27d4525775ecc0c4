/*
 * Holds the broker's reply as two nested value classes: SessionResponse carries the cloud, tenant
 * and lifetime, and points to a SessionCredentials with the key, secret, token and expiration.
 * Neither class checks or converts its values, so every field keeps whatever the constructor was
 * given, null included. Each getter returns the matching public final field. Each class also has a
 * static Companion instance of a separately named class.
 */
package com.lanmevia.auth.aws;

/** The wire types of the storage-session broker (`POST /admin/storage/session`). */
public final class StorageSessionBroker {
    /**
     * Private, so the outer class is never instantiated and serves only as a namespace for the two
     * types.
     */
    private StorageSessionBroker() {
    }

    /** The broker's answer: which cloud, for which tenant, the credentials and their lifetime in seconds. */
    public static final class SessionResponse {
        public static final StorageSessionBroker$SessionResponse$Companion Companion = new StorageSessionBroker$SessionResponse$Companion();

        public final String cloud;
        public final String tenantId;
        public final SessionCredentials credentials;
        /**
         * A boxed Long, so a reply without a lifetime holds null rather than 0.
         */
        public final Long expiresIn;

        public SessionResponse(String cloud, String tenantId, SessionCredentials credentials, Long expiresIn) {
            this.cloud = cloud;
            this.tenantId = tenantId;
            this.credentials = credentials;
            this.expiresIn = expiresIn;
        }

        public String getCloud() {
            return cloud;
        }

        public String getTenantId() {
            return tenantId;
        }

        public SessionCredentials getCredentials() {
            return credentials;
        }

        public Long getExpiresIn() {
            return expiresIn;
        }
    }

    /** Session credentials; the expiration is an ISO-8601 instant when given. */
    public static final class SessionCredentials {
        public static final StorageSessionBroker$SessionCredentials$Companion Companion = new StorageSessionBroker$SessionCredentials$Companion();

        /**
         * Held as plain strings; nothing here hides or clears them, so the secret and token live
         * as long as this object.
         */
        public final String accessKeyId;
        public final String secretAccessKey;
        public final String sessionToken;
        /**
         * Kept as the raw string; no ISO-8601 parsing happens here, so a null or malformed value
         * passes through.
         */
        public final String expiration;

        public SessionCredentials(String accessKeyId, String secretAccessKey, String sessionToken, String expiration) {
            this.accessKeyId = accessKeyId;
            this.secretAccessKey = secretAccessKey;
            this.sessionToken = sessionToken;
            this.expiration = expiration;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSecretAccessKey() {
            return secretAccessKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
