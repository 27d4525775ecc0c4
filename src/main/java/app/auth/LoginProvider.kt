package app.auth

import app.auth.cognito.CredentialSource
import app.auth.cognito.S3Client
import app.auth.cognito.StringMapper
import app.storage.ObjectStore

/**
 * The [ObjectStore] of AWS sessions: S3 reads signed with the session's storage credentials.
 * A missing object fails with a 404 `NoSuchKey` [app.auth.cognito.CognitoServiceException].
 */
internal class LoginProvider(private val tokenStore: TokenStore, credentials: CredentialSource) : ObjectStore {
    private val s3 = S3Client(credentials)

    override suspend fun read(bucket: String, key: String): String =
        s3.executeRequest("GET", bucket, key, emptyMap(), StringMapper.RESPONSE_BYTES).decodeToString()
}
