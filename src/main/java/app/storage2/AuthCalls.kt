package app.storage2

import app.auth.cognito.CognitoTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/**
 * Swaps the refresh token at `/auth/refresh` for new tokens of this brand (see [RefreshContinuation]).
 * A reply without a refresh token keeps the one sent.
 */
@Suppress("UNCHECKED_CAST")
suspend fun AuthHttpClient.refresh(refreshToken: String, ownerId: String? = null): CognitoTokens =
    withContext(Dispatchers.IO, RefreshContinuation(this, refreshToken, ownerId, null) as suspend CoroutineScope.() -> CognitoTokens)
        .let {
            if (it.refreshToken != null) it
            else CognitoTokens(it.idToken, it.accessToken, refreshToken, it.clientId, it.userPoolId, it.circuit, it.brandDomain, it.dormant)
        }

/** Ends the session of this refresh token at `/auth/logout` (see [LogoutContinuation]). */
@Suppress("UNCHECKED_CAST")
suspend fun AuthHttpClient.logout(refreshToken: String): JsonObject =
    withContext(Dispatchers.IO, LogoutContinuation(this, refreshToken, null) as suspend CoroutineScope.() -> JsonObject)
