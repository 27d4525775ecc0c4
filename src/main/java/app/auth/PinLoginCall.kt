/*
 * Posts a login code, and a PIN when one is given, as JSON to each configured endpoint in order,
 * then turns the kept response into a screen state. A successful body with tokens is unpacked into
 * a QrSession. That session is saved through the repository with the current selection and
 * returned as SignedInState. Other statuses map to pending, not-connected or error states.
 * Connection failures skip to the next endpoint, and when no endpoint yields a response the last
 * IOException is rethrown.
 */
package app.auth

import app.auth.login.CodeLoginClient
import app.log.Logs
import java.io.IOException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Runs one code-login HTTP call: builds the body, tries each endpoint in turn
 * and maps the response to a screen state.
 *
 * A 404 from any endpoint but the last moves on to the next endpoint.
 */
internal class PinLoginCall(
    private val config: CodeLoginClient,
    private val code: String,
    private val pin: String?,
) {
    suspend operator fun invoke(): PinLoginScreenState {
        // The code is uppercased, and the pin field is added only for a non-blank PIN, so a blank
        // PIN sends the same body as none. JsonPrimitive.toString() gives a quoted, escaped JSON
        // string: code "ab1" with PIN "42" becomes {"code":"AB1","pin":"42"}.
        val body = buildString {
            append("{\"code\":")
            append(JsonPrimitive(code.uppercase()).toString())
            if (pin != null && !pin.isBlank()) {
                append(",\"pin\":")
                append(JsonPrimitive(pin).toString())
            }
            append("}")
        }.toRequestBody("application/json".toMediaType())

        // Holds the most recent connection failure, so it can be rethrown instead of the generic
        // error when no endpoint yields a response.
        var lastError: IOException? = null
        var response: Response? = null
        for ((idx, endpoint) in config.endpoints.withIndex()) {
            val isLast = idx == config.endpoints.lastIndex
            val attempt = try {
                val req = Request.Builder().apply {
                    url(endpoint)
                    method("POST", body)
                }.build()
                config.httpClient.newCall(req).execute()
            } catch (e: IOException) {
                lastError = e
                Logs.login.endpointUnreachable(endpoint)
                continue
            }
            // Any status other than 404, or any status from the last endpoint, ends the search.
            // For example, with three endpoints that all return 404, the third 404 is kept and
            // maps to CODE_NOT_FOUND.
            if (attempt.code != 404 || isLast) {
                response = attempt
                break
            }
            // Only the kept response is closed by use below, so a skipped 404 must release its
            // connection here before the next attempt.
            attempt.close()
            Logs.login.endpointNotFound(endpoint)
        }
        val finalResponse = response ?: throw (lastError ?: IOException("login-code: no reachable endpoint"))

        return finalResponse.use { resp ->
            val responseBody = resp.body?.string().orEmpty()
            var message = ""
            // A body that fails to parse or is not an object becomes null instead of throwing, so
            // error statuses still map to a state.
            val parsed = runCatching { config.codec.parseToJsonElement(responseBody).jsonObject }.getOrNull()

            if (resp.isSuccessful) {
                val authResult = parsed?.get("authResult")?.jsonObject
                val tokensElement = authResult?.get("tokens")
                // The parsed object, authResult and its tokens must all be present; otherwise a
                // 2xx response becomes "Invalid auth response".
                if (parsed != null && authResult != null && tokensElement != null) {
                    val tokens = tokensElement.jsonObject
                    // A challengeName means more account setup is needed, so no session is saved
                    // even though tokens are present.
                    if (authResult["challengeName"] != null) {
                        return@use ErrorState("Account requires setup. Use email/password.")
                    }
                    val idToken = tokens["IdToken"]!!.jsonPrimitive.content
                    val accessToken = tokens["AccessToken"]!!.jsonPrimitive.content
                    val refreshToken = tokens["RefreshToken"]?.jsonPrimitive?.content
                    val email = parsed["user"]?.jsonObject?.get("email")?.jsonPrimitive?.content.orEmpty()
                    val claims = config.decodeClaims(idToken)
                    val sub = claims["sub"]?.jsonPrimitive?.content.orEmpty()
                    val clientId = claims["aud"]?.jsonPrimitive?.content ?: "YOUR_COGNITO_APP_CLIENT_ID"
                    // The user pool id is the last path segment of the issuer.
                    val issuer = claims["iss"]?.jsonPrimitive?.content.orEmpty()
                    val poolId = issuer.substringAfterLast('/', issuer)
                    val userPoolId = if (poolId.isBlank()) "YOUR_COGNITO_USER_POOL_ID" else poolId
                    val targetPage = parsed["targetPage"]?.jsonPrimitive?.content
                    val restrictNavigation =
                        parsed["restrictNavigation"]?.jsonPrimitive?.content?.toBooleanStrictOrNull() ?: false
                    // Non-array values, non-primitive entries and blank strings are dropped, and
                    // an array left empty becomes null. For example, ["paid", "", {}] gives
                    // ["paid"].
                    val orderStatusFilter = (parsed["orderStatusFilter"] as? JsonArray)
                        ?.mapNotNull { element ->
                            (element as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
                        }
                        ?.takeIf { it.isNotEmpty() }

                    val session = QrSession(
                        idToken,
                        accessToken,
                        refreshToken,
                        userPoolId,
                        clientId,
                        email,
                        sub,
                        targetPage,
                        restrictNavigation,
                        null,
                        orderStatusFilter,
                    )
                    val selection = config.selection
                    // The session is persisted before SignedInState is returned, with the
                    // selection's circuit and id when a selection exists.
                    config.repository.saveSession(session, selection?.circuit, selection?.id)
                    return@use SignedInState(session)
                }
                return@use ErrorState("Invalid auth response")
            }

            // toString() on a JSON string keeps its quotes, which trim removes; an error value
            // that is not a string keeps its JSON text.
            parsed?.get("error")?.toString()?.trim('"')?.let { message = it }

            // Only non-2xx responses reach this point. A status with no mapping and no error field
            // gives, for example, "Login failed (500)".
            when (resp.code) {
                409 -> NotConnectedState(code)
                403 -> PendingState.ACCESS_DENIED
                404 -> PendingState.CODE_NOT_FOUND
                // A 401 whose message mentions "pin" in any case means the PIN step failed. It
                // gives INVALID_PIN if a PIN was sent and PIN_REQUIRED if not.
                401 -> {
                    val messageLc = message.lowercase()
                    when {
                        messageLc.contains("pin") -> when {
                            pin != null && !pin.isBlank() -> PendingState.INVALID_PIN
                            else -> PendingState.PIN_REQUIRED
                        }
                        else -> ErrorState(if (message.isBlank()) "Authentication failed" else message)
                    }
                }
                else -> ErrorState(
                    if (message.isBlank()) "Login failed (${resp.code})" else message
                )
            }
        }
    }
}
