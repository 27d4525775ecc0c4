package app.auth

import app.storage.ObjectStore
import java.io.IOException

/**
 * The [ObjectStore] of AWS sessions. Reading S3 needs AWS credentials of the signed-in identity;
 * the identity pool that would give them is not named by the code, so reads fail with an
 * [IOException] until it is.
 */
internal class LoginProvider(private val tokenStore: TokenStore) : ObjectStore {
    override suspend fun read(bucket: String, key: String): String =
        throw IOException("AWS storage: no identity credentials for s3://$bucket/$key")
}
