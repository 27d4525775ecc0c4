/*
 * Sends order-ingest requests over OkHttp and turns failed responses into typed exceptions.
 * requestWithRetry calls buildRequest anew for each attempt and returns the raw body bytes on
 * success. Any other failure throws OrderApiException with the status, the body's non-blank
 * "error" field if any, and a message naming method and URL. The companion exposes the same loop
 * as a static function taking the client.
 */
package app.storage2

import app.auth.ExitKind
import app.auth.cognito.OrderApiException
import app.storage.ObjectNotFoundException
import brand.routing.BrandInfo
import kotlinx.coroutines.delay
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.random.Random

class OrderClient(
    internal val brand: BrandInfo,
    internal val tokenProvider: ExitKind,
    internal val http: OkHttpClient,
    baseUrl: String,
) {
    /**
     * Trailing slashes are trimmed, so a base ending in "/api/" and one ending in "/api" both give
     * "/api/orders".
     */
    val ordersUrl: String = "${baseUrl.trimEnd('/')}/orders"

    // Retries once on a transient status; a GET answered with 404 becomes a not-found error.
    internal suspend fun requestWithRetry(method: String, url: String, buildRequest: () -> Request): ByteArray {
        var retried = false
        while (true) {
            val response = http.newCall(buildRequest()).execute()
            if (response.isSuccessful) {
                return response.use { it.body?.bytes() ?: ByteArray(0) }
            }
            // The body is read and the response closed before any throw or retry.
            val text = response.use { it.body?.string() } ?: ""
            val code = response.code
            if (method == "GET" && code == 404) {
                throw ObjectNotFoundException(brand.id, url)
            }
            if (code !in RETRYABLE_STATUS_CODES || retried) {
                // A parse failure, a non-object body or a missing field leaves message null, and
                // the text then ends at the status code.
                val message = runCatching {
                    AuthErrors.JSON.parseToJsonElement(text).jsonObject["error"]?.jsonPrimitive?.contentOrNull
                }.getOrNull()?.takeIf { !it.isBlank() }
                val suffix = message?.let { " \u2014 $it" } ?: ""
                throw OrderApiException(code, message, "order-ingest $method $url: HTTP $code$suffix")
            }
            // nextLong excludes its upper bound, so the pause lasts 200 to 499 ms.
            delay(200L + Random.nextLong(0L, 300L))
            retried = true
        }
    }

    companion object {
        /** The static form of [requestWithRetry] that the hand-written frame AuthStateMachine re-enters. */
        @JvmStatic
        suspend fun requestWithRetry(client: OrderClient, method: String, url: String, buildRequest: () -> Request) =
            client.requestWithRetry(method, url, buildRequest)
    }
}

private val JSON_MEDIA: MediaType = "application/json".toMediaType()
private val RETRYABLE_STATUS_CODES = setOf(429, 500, 502, 503)
