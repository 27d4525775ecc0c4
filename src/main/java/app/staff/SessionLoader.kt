package app.staff

import app.auth.AuthRepository
import kotlin.coroutines.Continuation

/** The signed-in identity that staff access is looked up for: subject, owner and the owner's data bucket. */
class SessionLoader internal constructor(
    private val repository: AuthRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Identity {
    override suspend fun invoke(): Identity =
        Identity(repository.getSubject(), repository.getOwnerId(), repository.getDataBucket())
}
