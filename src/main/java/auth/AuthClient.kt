/*
 * Signs a user in on one brand endpoint and turns every outcome into a LoginState. signIn picks
 * the path from the brand's circuit: signInYc posts JSON to the brand API, and signInAws goes
 * through a CognitoClient. Both paths return a CognitoTokens of the same shape, differing only in
 * the origin tag and the client and pool identifiers. signIn turns AuthException,
 * CognitoServiceException and IOException into answers instead of rethrowing them. Only a path
 * that returned tokens reaches persistSession, so a failed attempt leaves the repository's session
 * untouched.
 */
package auth

import app.auth.AuthRepository
import app.auth.ErrorState
import app.auth.SuccessState
import app.auth.cognito.CognitoClient
import app.auth.cognito.CognitoServiceException
import app.auth.cognito.CognitoTokens
import app.storage2.AuthException
import app.storage2.AuthHttpClient
import brand.routing.BrandInfo
import brand.routing.Circuit
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.IOException

/**
 * Email/password sign-in on one brand endpoint: the user pool (USER_PASSWORD_AUTH) on the AWS
 * circuit, `POST {apiBase}/auth/login` on the YC circuit. The tokens become the repository's session.
 */
internal class AuthClient(private val brand: BrandInfo, private val repository: AuthRepository) {
    /**
     * One Api per client; as an inner class it reaches this client's brand, repository and private
     * sign-in paths.
     */
    val api = Api()

    inner class Api {
        suspend fun signIn(login: String, password: String): LoginState {
            // Only Circuit.YC takes the brand API path; every other circuit value goes to the user
            // pool.
            val tokens = try {
                if (brand.circuit == Circuit.YC) signInYc(login, password) else signInAws(login, password)
            } catch (e: AuthException) {
                // An unknown code, such as the invalid_response thrown by signInYc, falls to
                // ErrorState, showing the message or else the code itself.
                return when (e.code) {
                    "invalid_credentials", "user_not_found" -> LoginStates.invalidCredentials
                    "user_disabled" -> LoginStates.accountDisabled
                    "too_many_requests" -> BlockedState(e.message ?: e.code)
                    else -> ErrorState(e.message ?: e.code)
                }
            } catch (e: CognitoServiceException) {
                val type = e.errorType
                return when {
                    // This branch must stay above the plain NotAuthorizedException branch, or a
                    // disabled account would be reported as wrong credentials. The match ignores
                    // case, and a null message falls through to invalidCredentials.
                    type == "NotAuthorizedException" && e.message?.contains("disabled", true) == true ->
                        LoginStates.accountDisabled
                    type == "NotAuthorizedException" || type == "UserNotFoundException" -> LoginStates.invalidCredentials
                    // Throttling types become BlockedState with the message, or the type name when
                    // there is none.
                    type == "TooManyRequestsException" || type == "LimitExceededException" ||
                        type == "TooManyFailedAttemptsException" -> BlockedState(e.message ?: type)
                    // A challenge (e.g. NEW_PASSWORD_REQUIRED) or an unconfirmed account.
                    e.statusCode == 200 || type == "UserNotConfirmedException" ||
                        type == "PasswordResetRequiredException" -> LoginStates.pending
                    else -> ErrorState(e.message ?: "Authentication failed")
                }
            } catch (e: IOException) {
                // A network failure says nothing about the credentials, so it gets its own answer
                // rather than an ErrorState.
                return LoginStates.notConnected
            }
            // Reached only when a path returned tokens, because every failure branch above returns
            // early.
            repository.persistSession(tokens)
            return SuccessState(tokens)
        }
    }

    /**
     * Keeps the four values the pool returned, and adds the "aws" origin, the brand's domain and
     * false as the last argument.
     */
    private suspend fun signInAws(login: String, password: String): CognitoTokens {
        val tokens = CognitoClient().signIn(CLIENT_ID, login, password)
        return CognitoTokens(
            tokens.idToken, tokens.accessToken, tokens.refreshToken, tokens.clientId, tokens.userPoolId,
            "aws", brand.domain, false,
        )
    }

    /**
     * Posts {"login", "password"} to /auth/login through a client built for this brand, and reads
     * tokens from the reply's AuthenticationResult object.
     */
    private fun signInYc(login: String, password: String): CognitoTokens {
        val reply = AuthHttpClient.postJson(
            AuthHttpClient(brand),
            "/auth/login",
            buildJsonObject {
                put("login", login)
                put("password", password)
            },
        )
        // A reply without AuthenticationResult throws invalid_response, which signIn shows as an
        // ErrorState.
        val result = reply["AuthenticationResult"]?.jsonObject
            ?: throw AuthException("invalid_response", "missing AuthenticationResult")
        // Gives null for a missing key, a JSON null or a blank string, so a blank token counts as
        // absent.
        fun token(name: String) = result[name]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
        // The ID and access tokens are required, while the refresh token may stay null.
        val id = token("IdToken") ?: throw AuthException("invalid_response", "auth result without tokens")
        val access = token("AccessToken") ?: throw AuthException("invalid_response", "auth result without tokens")
        // Both identifiers are "yc:" plus the domain; for example, the domain shop.example gives
        // "yc:shop.example".
        return CognitoTokens(id, access, token("RefreshToken"), "yc:${brand.domain}", "yc:${brand.domain}", "yc", brand.domain, false)
    }

    private companion object {
        /** The user-pool app client; the code names no real one. */
        const val CLIENT_ID = "YOUR_COGNITO_APP_CLIENT_ID"
    }
}
