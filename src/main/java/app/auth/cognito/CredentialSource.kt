package app.auth.cognito

/** Where S3 credentials come from. */
interface CredentialSource {
    /** Credentials to sign with, or null when this source has none. */
    suspend fun getCredentials(): ResolvedS3Credentials?

    /** Forgets cached credentials, so the next [getCredentials] fetches new ones. */
    fun invalidate()
}
