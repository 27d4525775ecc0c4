package app.auth

import kotlin.coroutines.Continuation

/**
 * The bearer token of the signed-in session, for the API calls that send one: kind 7 gives the id
 * token, any other kind the access token. Null when signed out.
 */
class ExitKind internal constructor(
    private val repository: AuthRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> String? {
    override suspend fun invoke(): String? =
        if (kind == 7) repository.getIdToken(false) else repository.getAccessToken()
}
