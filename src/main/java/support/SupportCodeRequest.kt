package support

import app.network.NetworkModule
import brand.routing.BrandHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Asks the brand's code service for the signed-in user's support code:
 * `POST https://{codesHost}/support-code` with the identity and the optional device tag, authorised
 * by the ID token. Gives the answer's JSON text (`code`, `display`, `userTag`), or null when the
 * service refuses or can't be reached. Run on the IO dispatcher by SupportCodeManager.
 */
class SupportCodeRequest(
    private val identity: String,
    private val idToken: String,
    private val deviceTag: String?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val host = BrandHolder.currentBrand.codesHost ?: return null
        val body = buildJsonObject {
            put("identity", identity)
            if (deviceTag != null) put("deviceTag", deviceTag)
        }.toString()
        val request = Request.Builder()
            .url("https://$host/support-code")
            .header("Authorization", "Bearer $idToken")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            NetworkModule.INSTANCE.client.newCall(request).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: IOException) {
            null
        }
    }
}
