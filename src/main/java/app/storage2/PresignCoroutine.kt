/*
 * Requests a presigned URL from the storage backend. It posts method, path and an optional content
 * type and lifetime as JSON to baseUrl/storage/presign with the bearer token, and returns the
 * reply's "url" field. The blocking call runs on Dispatchers.IO.
 */
package app.storage2

import cloud.YcStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun YcStorage.presign(
    method: String,
    path: String,
    contentType: String? = null,
    expiresInSec: Int = 0,
): String = withContext(Dispatchers.IO) {
    // A null token fails before any request is sent.
    val token = tokenProvider()
        ?: error("YcStorage: нет access-токена — сессия не активна")

    val body = buildJsonObject {
        put("method", method.lowercase())
        put("path", path)
        // A blank content type is left out like a null one. An expiresInSec of zero or less omits
        // expiresIn.
        contentType?.let { if (!it.isBlank()) put("contentType", it) }
        if (expiresInSec > 0) put("expiresIn", expiresInSec)
    }.toString()

    val request = Request.Builder()
        .url("$baseUrl/storage/presign")
        .header("Authorization", "Bearer ${token}")
        .method("POST", body.toRequestBody("application/json".toMediaType()))
        .build()

    client.newCall(request).execute().use { response ->
        val text = response.body?.string().orEmpty()
        // A non-2xx answer throws what errorFromResponse builds from code and body.
        if (!response.isSuccessful) throw AuthErrors.errorFromResponse(response.code, text)
        // A missing or blank url field becomes an AuthException.
        AuthErrors.JSON.parseToJsonElement(text).jsonObject["url"]?.jsonPrimitive?.content?.takeIf { !it.isBlank() }
            ?: throw AuthException("invalid_response", "presign без url")
    }
}
