package app.auth

import android.content.Context

/** The bearer token for API calls: the signed-in session's id token (refreshed when due), or null. */
class TokenProvider(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) : suspend () -> String? {
    private val repository = AuthRepository(context)

    override suspend fun invoke(): String? = repository.getIdToken(false)
}
