package app.auth

import app.auth.cognito.CognitoClient
import kotlin.coroutines.Continuation

/** Sign-out on the AWS circuit: revokes the refresh token of the user-pool client (clientId, token). */
class RefreshPolicy(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (String, String) -> Any? {
    override suspend fun invoke(clientId: String, refreshToken: String): Any? =
        CognitoClient().revokeToken(clientId, refreshToken)
}
