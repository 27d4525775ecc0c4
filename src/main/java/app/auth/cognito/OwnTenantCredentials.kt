package app.auth.cognito

/**
 * The signed-in user's own storage credentials: the storage session of its (subject, owner) pair.
 * The code names no identity pool, so this session stands in for the identity credentials.
 */
class OwnTenantCredentials(
    private val broker: IamTokenBroker,
    private val identity: suspend () -> Pair<String, String>,
) : CredentialSource {
    override suspend fun getCredentials(): ResolvedS3Credentials? {
        val (sub, ownerId) = runCatching { identity() }.getOrNull() ?: return null
        return broker.fetchCredentials(sub, ownerId)?.let { ResolvedS3Credentials(it, false) }
    }

    override fun invalidate() {
        IamTokenBroker.invalidate()
    }
}
