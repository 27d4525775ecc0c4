/*
 * Downloads an object by presigning a GET for key and then fetching that URL. A 404 yields null,
 * other failures throw IOException, and an empty body yields an empty array.
 */
package app.storage2

import cloud.YcStorage
import okhttp3.Request
import java.io.IOException

internal suspend fun YcStorage.storageGet(key: String): ByteArray? {
    val url = presign("get", key)
    val request = Request.Builder().url(url).method("GET", null).build()
    return client.newCall(request).execute().use { response ->
        when {
            response.isSuccessful -> response.body?.bytes() ?: ByteArray(0)
            response.code == 404 -> null
            else -> throw IOException("YcStorage GET $key: HTTP ${response.code}")
        }
    }
}
