package app.auth.cognito

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException

/**
 * The signed-in account of the AWS user pool [clientId]: password sign-in (retried on network
 * failures), refresh under one lock, and the current id token.
 */
class Identity(
    private val clientId: String,
    private val client: CognitoClient = CognitoClient(),
) {
    private val mutex = Mutex()

    @Volatile
    var tokens: CognitoTokens? = null
        private set

    /** Signs in; an answer of the pool (e.g. a wrong password) is not retried, a network failure is. */
    suspend fun signIn(username: String, password: String): CognitoTokens {
        var lastError: IOException? = null
        for (attempt in 1..MAX_ATTEMPTS) {
            try {
                return client.signIn(clientId, username, password).also { tokens = it }
            } catch (e: CognitoServiceException) {
                throw e
            } catch (e: IOException) {
                lastError = e
                if (attempt < MAX_ATTEMPTS) delay(attempt * 1_000L)
            }
        }
        throw lastError ?: IOException("sign-in failed")
    }

    /** New tokens for the current refresh token; a second caller waiting on the lock gets the first one's. */
    suspend fun refresh(): CognitoTokens {
        val before = tokens
        return mutex.withLock {
            val current = tokens ?: throw NotSignedInException()
            if (before != null && current.idToken != before.idToken) return@withLock current
            val refreshToken = current.refreshToken ?: throw NotSignedInException("Not signed in \u2014 no refresh token")
            client.fetchToken(current.clientId, refreshToken).mergeWith(current).also { tokens = it }
        }
    }

    /** The id token, refreshed first when it expires within two minutes. */
    suspend fun resolveToken(): String {
        val current = tokens ?: throw NotSignedInException()
        val nowSeconds = LazyValue.EPOCH_SECONDS.invoke() as Long
        return if (!current.isExpired(nowSeconds)) current.idToken else refresh().idToken
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}
