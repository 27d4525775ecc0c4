package app.auth.cognito

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The Cognito user-pool calls of the AWS circuit (the public IdP JSON API). The pool's region is not
 * named by the code; [region] is the setting that picks the endpoint.
 */
class CognitoClient(
    private val region: String = DEFAULT_REGION,
    private val http: OkHttpClient = HttpClientHolder.getClient(),
) {
    /**
     * Swaps a refresh token for new id and access tokens. Cognito leaves the refresh token out of
     * the answer, so the one sent is kept. Pool and circuit are left to [CognitoTokens.mergeWith].
     */
    suspend fun fetchToken(clientId: String, refreshToken: String): CognitoTokens {
        val reply = call("InitiateAuth", buildJsonObject {
            put("AuthFlow", "REFRESH_TOKEN_AUTH")
            put("ClientId", clientId)
            putJsonObject("AuthParameters") { put("REFRESH_TOKEN", refreshToken) }
        })
        return tokensOf(reply, clientId, refreshToken)
    }

    /**
     * Signs in with user name and password (USER_PASSWORD_AUTH). A pool that asks for a further
     * challenge (e.g. a new password) fails with the challenge's name as the error type.
     */
    suspend fun signIn(clientId: String, username: String, password: String): CognitoTokens {
        val reply = call("InitiateAuth", buildJsonObject {
            put("AuthFlow", "USER_PASSWORD_AUTH")
            put("ClientId", clientId)
            putJsonObject("AuthParameters") {
                put("USERNAME", username)
                put("PASSWORD", password)
            }
        })
        reply["ChallengeName"]?.jsonPrimitive?.contentOrNull?.let {
            throw CognitoServiceException(it, 200, it, "sign-in needs the $it challenge")
        }
        return tokensOf(reply, clientId, null)
    }

    /** Revokes a refresh token and the tokens issued from it (sign-out). */
    suspend fun revokeToken(clientId: String, refreshToken: String): JsonObject =
        call("RevokeToken", buildJsonObject {
            put("ClientId", clientId)
            put("Token", refreshToken)
        })

    private fun tokensOf(reply: JsonObject, clientId: String, sentRefreshToken: String?): CognitoTokens {
        val result = reply["AuthenticationResult"]?.jsonObject
            ?: throw CognitoServiceException("InvalidResponse", 200, null, "no AuthenticationResult")
        fun token(name: String) = result[name]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
        return CognitoTokens(
            token("IdToken") ?: throw CognitoServiceException("InvalidResponse", 200, null, "no IdToken"),
            token("AccessToken") ?: throw CognitoServiceException("InvalidResponse", 200, null, "no AccessToken"),
            token("RefreshToken") ?: sentRefreshToken,
            clientId,
            "YOUR_COGNITO_USER_POOL_ID",
            null,
            null,
            false,
        )
    }

    private suspend fun call(target: String, body: JsonObject): JsonObject = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("https://cognito-idp.$region.amazonaws.com/")
            .header("X-Amz-Target", "AWSCognitoIdentityProviderService.$target")
            .method("POST", body.toString().toRequestBody(AMZ_JSON))
            .build()
        http.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            val json = runCatching { JSON.parseToJsonElement(text).jsonObject }.getOrNull()
            if (!response.isSuccessful) {
                // "__type" may carry a namespace before '#': the error name is what follows it.
                val type = json?.get("__type")?.jsonPrimitive?.contentOrNull?.substringAfterLast('#')
                val message = (json?.get("message") ?: json?.get("Message"))?.jsonPrimitive?.contentOrNull
                throw CognitoServiceException(type, response.code, type, message)
            }
            json ?: throw CognitoServiceException("InvalidResponse", response.code, null, "malformed JSON response body")
        }
    }

    companion object {
        /** The region used when none is given. */
        const val DEFAULT_REGION = "us-east-1"
        private val AMZ_JSON = "application/x-amz-json-1.1".toMediaType()
        private val JSON = Json { ignoreUnknownKeys = true; isLenient = true }
    }
}
