package app.auth.cognito

/**
 * Credential source that first asks the broker for session credentials for the active
 * (cloudId, tenantId) pair and falls back to the identity source when no pair is available
 * or the broker returns nothing.
 */
class BrokerCredentialProvider(
    private val identity: CredentialSource,
    private val broker: IamTokenBroker,
    private val activePair: suspend () -> Pair<String, String>?,
) : CredentialSource {

    override suspend fun getCredentials(): ResolvedS3Credentials? {
        // A failing pair lookup counts as no pair, so identity is used.
        val pair = runCatching { activePair() }.getOrNull()
        if (pair != null) {
            val (cloudId, tenantId) = pair
            val brokerCreds = runCatching { broker.fetchCredentials(cloudId, tenantId) }.getOrNull()
            if (brokerCreds != null) return ResolvedS3Credentials(brokerCreds, true)
            // No broker credentials: fall back to the identity source.
        }
        return identity.getCredentials()
    }

    override fun invalidate() {
        identity.invalidate()
        // Clears the broker state shared by every IamTokenBroker instance, not just this
        // provider's.
        IamTokenBroker.invalidate()
    }
}
