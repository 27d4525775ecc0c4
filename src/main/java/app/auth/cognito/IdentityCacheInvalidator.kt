package app.auth.cognito

import app.auth.AuthRepository

/**
 * Drops what was cached for the signed-in AWS identity when the session ends: the storage
 * credentials of the broker, shared by every [IamTokenBroker].
 */
internal class IdentityCacheInvalidator(private val repository: AuthRepository) {
    fun invalidate() {
        IamTokenBroker.invalidate()
    }
}
