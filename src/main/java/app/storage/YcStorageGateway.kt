package app.storage

import app.auth.cognito.HttpClientHolder
import app.storage2.storageGet
import brand.routing.BrandInfo
import cloud.YcStorage

/**
 * The [ObjectStore] of a YC brand: objects are fetched through presigned URLs of the brand's API,
 * authorised with the session's id token. The owner id and the (sub, owner) pair are kept for the
 * callers that name the owner's keys.
 */
class YcStorageGateway(
    val brand: BrandInfo,
    private val idToken: suspend () -> String?,
    val ownerId: suspend () -> String,
    val ownerPair: suspend () -> Pair<String, String>?,
) : ObjectStore {
    private val storage = YcStorage(idToken, brand.apiBase.trimEnd('/'), HttpClientHolder.getClient())

    override suspend fun read(bucket: String, key: String): String {
        val bytes = storage.storageGet(key) ?: throw ObjectNotFoundException(bucket, key)
        return bytes.decodeToString()
    }
}
