package app.auth.login

import app.auth.AuthRepository
import brand.routing.BrandInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okio.ByteString.Companion.decodeBase64

/**
 * What a code sign-in ([app.auth.PinLoginCall]) needs: the login-code endpoints in the order they
 * are tried, the HTTP client and JSON codec, the brand the user picked (if any), and the repository
 * that keeps the session.
 */
internal class CodeLoginClient(
    val endpoints: List<String>,
    val httpClient: OkHttpClient,
    val codec: Json,
    val selection: BrandInfo?,
    val repository: AuthRepository,
) {
    /** The claims of a JWT's payload, unverified; empty when the token can't be read. */
    fun decodeClaims(token: String): Map<String, JsonElement> = runCatching {
        val payload = token.split('.').getOrNull(1)?.decodeBase64() ?: return emptyMap()
        codec.parseToJsonElement(payload.utf8()).jsonObject
    }.getOrDefault(emptyMap())
}
