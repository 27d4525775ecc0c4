/*
 * Manages the signed-in session, keeping tokens in SecureStore and a QrSession JSON in DataStore,
 * mirrored in userState, and resolving the brand and circuit (AWS or YC) from the stored tokens.
 * Token reads go through fetchSession, which returns the stored tokens until they expire and then
 * calls refreshIfExpired. That method serializes refreshes behind a mutex shared by every instance
 * and sends each one to the Cognito or YC path by circuit. A refresh failure either blocks that
 * circuit for 30 seconds or signs the user out. initializeSession is meant to run first, because
 * it loads userState and seeds SecureStore from the persisted QrSession.
 */
package app.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.cognito.BrokerCredentialProvider
import app.auth.cognito.CognitoClient
import app.auth.cognito.CognitoServiceException
import app.auth.cognito.CognitoTokens
import app.auth.cognito.IamTokenBroker
import app.auth.cognito.IdentityCacheInvalidator
import app.auth.cognito.JwtDecoder
import app.auth.cognito.OwnTenantCredentials
import app.security.SecureStore
import app.storage.ObjectStore
import app.storage.YcStorageGateway
import app.storage2.AuthException
import app.storage2.AuthHttpClient
import app.storage2.refresh
import app.time.ClockSkew
import brand.routing.BrandHolder
import brand.routing.BrandInfo
import brand.routing.BrandRegistry
import brand.routing.Circuit
import brand.routing.StickyContour
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

internal class AuthRepository(context: Context) {

    companion object {
        /**
         * Shared by all instances. Holds the skew-adjusted epoch millisecond until which refreshes
         * for a circuit are skipped without contacting the server.
         */
        private val blockedUntil = ConcurrentHashMap<Circuit, Long>()
        /**
         * Used only by refreshYc, so a YC refresh makes at most five attempts, with waits of 1, 3,
         * 6 and 10 seconds between them.
         */
        private val retryDelays = longArrayOf(1_000L, 3_000L, 6_000L, 10_000L)
        /**
         * Lives in the companion, so two AuthRepository instances still never refresh at the same
         * time.
         */
        private val refreshMutex = Mutex()
    }

    private val dataStore: DataStore<Preferences> = context.sessionDataStore
    private val secureStore = SecureStore(context)
    private val cognitoClient = CognitoClient()
    /**
     * A fresh client is built for every YC attempt, including retries.
     */
    private val ycClientFactory: (BrandInfo) -> AuthHttpClient = { AuthHttpClient(it) }
    private val stickyContourProvider: () -> StickyContour? = { StickyContour.load(context) }

    private val json = Json { ignoreUnknownKeys = true }

    private val sessionPrefs = stringPreferencesKey("qr_session_json")

    /**
     * Stays null until initializeSession or saveSession fills it and is cleared by signOut.
     * saveUser does nothing while it is null.
     */
    private val userState = MutableStateFlow<QrSession?>(null)

    private val cacheInvalidator by lazy { IdentityCacheInvalidator(this) }
    /**
     * The broker gets the endpoint, a normal id token and a forced-refresh id token lazily from
     * this repository, so it always sees the current session.
     */
    private val tokenBroker by lazy { IamTokenBroker({ getEndpoint() }, { getIdToken(false) }, { getIdToken(true) }) }
    private val sessionObjects by lazy { SessionObjectCache(this) }

    private val clearSessionAction: suspend () -> Unit = { clearSession() }
    private val persistSessionAction: suspend (CognitoTokens) -> Unit = { persistSession(it) }
    private val tokenStore by lazy { TokenStore(clearSessionAction, persistSessionAction) }
    /**
     * Returned by getProviderOrCreate whenever no tokens are stored or the circuit is not YC.
     */
    private val awsObjectStore: ObjectStore by lazy {
        LoginProvider(tokenStore, BrokerCredentialProvider(OwnTenantCredentials(tokenBroker) { getSubject() to getOwnerId() }, tokenBroker) { resolveOwnerPair() })
    }

    /**
     * Keyed by brand domain, so each YC brand gets one gateway that is reused for the life of this
     * instance.
     */
    private val providerCache = ConcurrentHashMap<String, ObjectStore>()

    private suspend fun refreshAws(tokens: CognitoTokens, refreshToken: String): CognitoTokens? {
        try {
            val response = cognitoClient.fetchToken(tokens.clientId, refreshToken)
            // persistSession writes SecureStore, updates the QrSession and refreshes BrandHolder,
            // so later reads see the refreshed tokens.
            return persistSession(response.mergeWith(tokens))
        } catch (e: CognitoServiceException) {
            when (e.errorType) {
                "LimitExceededException", "TooManyRequestsException" -> {
                    // Throttling at time T makes refreshIfExpired return null for AWS until T +
                    // 30000 ms, with the same clock-skew offset applied on both sides.
                    blockedUntil[Circuit.AWS] = System.currentTimeMillis() + ClockSkew.offsetMs + 30_000L
                    Timber.w("AWS token refresh throttled")
                }
                "NotAuthorizedException", "UserNotFoundException",
                "UserNotConfirmedException", "PasswordResetRequiredException" -> {
                    Timber.w("AWS token refresh rejected")
                    // Rejections of the account or the refresh token end in resetAuthState, which
                    // signs out.
                    resetAuthState(tokens)
                }
                else -> Timber.w("AWS token refresh failed")
            }
            return null
        } catch (e: IOException) {
            Timber.w("AWS token refresh network failure")
            return null
        }
    }

    /**
     * Unlike the AWS path, network errors are retried inside a loop. Server errors (AuthException)
     * end it at once, with the same throttle and sign-out handling.
     */
    private suspend fun refreshYc(tokens: CognitoTokens, refreshToken: String): CognitoTokens? {
        val brand = tokens.brand()
        val startedAt = System.nanoTime()
        var attempt = 0
        // Once a failure got past connecting, later failures stay retryable
        var retryable = false
        while (true) {
            try {
                val client = ycClientFactory(brand)
                val refreshed = client.refresh(refreshToken)
                return persistSession(refreshed)
            } catch (e: AuthException) {
                when (e.code) {
                    "too_many_requests" -> {
                        blockedUntil[Circuit.YC] = System.currentTimeMillis() + ClockSkew.offsetMs + 30_000L
                        Timber.w("YC token refresh throttled")
                    }
                    "user_not_found", "invalid_token", "user_disabled" -> {
                        Timber.w("YC token refresh rejected")
                        resetAuthState(tokens)
                    }
                    else -> Timber.w("YC token refresh failed")
                }
                return null
            } catch (e: IOException) {
                // The classification happens only until one failure counts as retryable. If the
                // first error is a DNS, connect or connect-timeout failure, the method gives up at
                // once. A connect failure after a read timeout keeps retrying.
                if (!retryable) {
                    val connectFailure = e is UnknownHostException || e is ConnectException ||
                        e is NoRouteToHostException ||
                        (e is SocketTimeoutException && e.message?.contains("connect", ignoreCase = true) == true)
                    retryable = !connectFailure
                }
                // After four retries the index passes the array's end, getOrNull yields null and
                // the loop stops.
                val delayMs = retryDelays.getOrNull(attempt)
                val elapsedMs = (System.nanoTime() - startedAt) / 1_000_000
                // Retries stop once the total time would exceed 45 seconds
                if (retryable && delayMs != null && delayMs + elapsedMs <= 45_000L) {
                    attempt++
                    Timber.w("YC token refresh retry in %d ms, attempt %d", delayMs, attempt)
                    delay(delayMs)
                    continue
                }
                Timber.w("YC token refresh gave up, retryable=%s", retryable)
                return null
            }
        }
    }

    // Returns (sub, ownerId) when the AWS id token belongs to a different owner
    internal suspend fun resolveOwnerPair(): Pair<String, String>? {
        val tokens = secureStore.read()
        // Only AWS sessions are checked, and having no stored tokens also yields null.
        if (tokens == null || tokens.circuit() == Circuit.YC) return null
        // This may trigger a refresh. Any exception or missing token yields null.
        val idToken = runCatching { getIdToken(false) }.getOrNull() ?: return null
        val ownerId = JwtDecoder.getClaim(idToken, "custom:ownerId")?.trim()?.takeIf { it.isNotEmpty() }
            ?: return null
        val sub = JwtDecoder.getClaim(idToken, "sub")?.trim()?.takeIf { it.isNotEmpty() }
            ?: return null
        // If the owner and subject match, the user owns their own data and null is returned.
        return if (ownerId != sub) Pair(sub, ownerId) else null
    }

    /**
     * AWS sessions always use the default brand's endpoint, even when the tokens name another
     * brand.
     */
    suspend fun getEndpoint(): String {
        val tokens = secureStore.read() ?: return BrandRegistry.defaultBrand.endpoint
        val brand = if (tokens.circuit() == Circuit.YC) tokens.brand() else BrandRegistry.defaultBrand
        return brand.endpoint
    }

    suspend fun getTermsUrl(): String = loadSessionState().termsUrl

    suspend fun getDisplayName(): String = loadSessionState().displayName

    /**
     * Has a side effect: it updates the global BrandHolder. initialized is true only when tokens
     * are stored. For that reason it runs after every write to and clear of SecureStore.
     */
    suspend fun loadSessionState(): BrandInfo {
        val tokens = secureStore.read()
        val brand = tokens?.brand() ?: BrandRegistry.defaultBrand
        BrandHolder.currentBrand = brand
        BrandHolder.initialized = tokens != null
        return brand
    }

    /**
     * Falls back to the raw stored id token when fetchSession fails or gives nothing, for example
     * when the session is dormant or a refresh failed, so the result may be expired.
     */
    suspend fun getStoredToken(): String? =
        runCatching { getIdToken(false) }.getOrNull() ?: readStoredIdToken()

    /**
     * The persisted QrSession and userState are cleared before SecureStore. The final
     * loadSessionState then resets BrandHolder to the default brand with initialized false.
     */
    suspend fun signOut() {
        dataStore.edit { it.remove(sessionPrefs) }
        userState.value = null
        clearSession()
        loadSessionState()
    }

    suspend fun clearSession() {
        secureStore.clear()
        cacheInvalidator.invalidate()
        tokenBroker // initializes the broker before its shared cache is reset
        IamTokenBroker.invalidate()
    }

    /**
     * With no stored tokens, getProviderType reports AWS, so this returns true.
     */
    suspend fun isAwsCircuit(): Boolean = getProviderType() != Circuit.YC

    suspend fun getAccessToken(): String? = fetchSession(false)?.accessToken

    suspend fun getProviderType(): Circuit {
        val tokens = secureStore.read()
        return tokens?.circuit() ?: Circuit.AWS
    }

    suspend fun getIdToken(forceRefresh: Boolean): String? = fetchSession(forceRefresh)?.idToken

    /**
     * A blank or missing custom:ownerId claim falls back to the subject.
     */
    suspend fun getOwnerId(): String {
        val idToken = getStoredToken()
        if (idToken != null) {
            val ownerId = JwtDecoder.getClaim(idToken, "custom:ownerId")?.takeIf { it.isNotBlank() }
            if (ownerId != null) return ownerId
        }
        return getSubject()
    }

    /**
     * Uses the token's sub claim first, then the persisted session. Throws when neither is
     * available.
     */
    suspend fun getSubject(): String {
        val idToken = getStoredToken()
        if (idToken != null) {
            val sub = JwtDecoder.getClaim(idToken, "sub")
            if (sub != null) return sub
        }
        val session = userState.value ?: throw IllegalStateException("Not authenticated")
        return session.sub
    }

    suspend fun getSupportUrl(): String = loadSessionState().supportUrl

    /**
     * Copies the new tokens into the current QrSession and keeps every other field. A null refresh
     * token keeps the old one.
     */
    suspend fun saveUser(tokens: CognitoTokens) {
        val current = userState.value ?: return
        val updated = QrSession(
            idToken = tokens.idToken,
            accessToken = tokens.accessToken,
            refreshToken = tokens.refreshToken ?: current.refreshToken,
            userPoolId = current.userPoolId,
            clientId = current.clientId,
            email = current.email,
            sub = current.sub,
            targetPage = current.targetPage,
            restrictNavigation = current.restrictNavigation,
            orderStatusFilter = current.orderStatusFilter,
            orderStatusFilters = current.orderStatusFilters
        )
        dataStore.edit { it[sessionPrefs] = json.encodeToString(QrSession.serializer(), updated) }
        userState.value = updated
    }

    /**
     * Expiry is checked in skew-adjusted epoch seconds. A forced refresh skips that check but
     * still needs a refresh token, and a dormant session never returns tokens.
     */
    suspend fun fetchSession(forceRefresh: Boolean): CognitoTokens? {
        val state = secureStore.read() ?: return null
        if (state.dormant) return null
        if (!forceRefresh && !state.isExpired((System.currentTimeMillis() + ClockSkew.offsetMs) / 1000)) return state
        if (state.refreshToken == null) return null
        return refreshIfExpired(state)
    }

    /**
     * A refresh token counts as signed in even when the tokens have expired. Without tokens, a
     * persisted QrSession is enough.
     */
    suspend fun isSignedIn(): Boolean {
        val tokens = secureStore.read()
        if (tokens != null && tokens.dormant) return false
        if (tokens != null && (
                tokens.refreshToken != null ||
                    !tokens.isExpired((System.currentTimeMillis() + ClockSkew.offsetMs) / 1000)
                )
        ) return true
        return userState.value != null
    }

    suspend fun readStoredIdToken(): String? = secureStore.read()?.idToken

    suspend fun persistSession(tokens: CognitoTokens): CognitoTokens {
        secureStore.write(tokens)
        saveUser(tokens)
        loadSessionState()
        return tokens
    }

    /**
     * Returns null without trying while the circuit is inside its throttle window.
     */
    suspend fun refreshIfExpired(state: CognitoTokens): CognitoTokens? {
        val circuit = state.circuit()
        val refreshToken = state.refreshToken ?: return null
        val now = System.currentTimeMillis() + ClockSkew.offsetMs
        if (now < (blockedUntil[circuit] ?: 0L)) return null
        return refreshMutex.withLock {
            // Another caller may already have refreshed while this one waited
            val latest = secureStore.read()
            // A different id token means another caller finished a refresh while this one waited.
            // It is returned as-is and no second refresh is sent.
            if (latest != null && latest.idToken != state.idToken) {
                latest
            } else {
                // NonCancellable lets a refresh and its persist finish even if the calling
                // coroutine is cancelled mid-way.
                withContext(NonCancellable) {
                    if (circuit == Circuit.YC) refreshYc(state, refreshToken) else refreshAws(state, refreshToken)
                }
            }
        }
    }

    suspend fun initializeSession() {
        val raw = dataStore.data.first()[sessionPrefs]
        val session = if (raw != null) {
            // A QrSession that cannot be parsed is treated as absent, and userState becomes null.
            runCatching { json.decodeFromString(QrSession.serializer(), raw) }.getOrNull()
        } else {
            null
        }
        userState.value = session
        // Seeding happens only when SecureStore is empty. The seeded tokens carry no provider or
        // brand, which the migration below may fill in.
        if (session != null && secureStore.read() == null) {
            secureStore.write(
                CognitoTokens(
                    session.idToken,
                    session.accessToken,
                    session.refreshToken,
                    session.clientId,
                    session.userPoolId,
                    null,
                    null
                )
            )
        }
        val tokens = secureStore.read()
        if (tokens != null) {
            val sticky = stickyContourProvider()
            var migrated: CognitoTokens? = null
            // Tokens without a provider take the sticky AWS brand when it is a known AWS brand
            if (tokens.circuit == null && tokens.brandDomain == null && sticky != null && sticky.circuit == Circuit.AWS) {
                val brandId = sticky.brandDomain?.takeIf { it.isNotBlank() }
                // The sticky brand is applied only if the registry also lists it as an AWS brand.
                // Otherwise the tokens are left unchanged.
                if (brandId != null && BrandRegistry.find(brandId)?.circuit == Circuit.AWS) {
                    migrated = CognitoTokens.`copy$default`(tokens, null, null, "aws", brandId, false, 0x9C)
                }
            }
            if (migrated != null) {
                Timber.i("Assigned sticky brand %s to stored tokens", migrated.brandDomain)
                // Writing back means the migration happens only once, because the stored tokens
                // now carry a brand.
                secureStore.write(migrated)
            }
        }
        // A failure here does not stop initialization.
        runCatching { loadSessionState() }
    }

    suspend fun resetAuthState(tokens: CognitoTokens) {
        // Keeping a dormant session is switched off, so the session is always cleared
        val keepDormant = runCatching { false }.getOrDefault(false)
        if (!keepDormant) {
            signOut()
            return
        }
        Timber.i("Keeping session dormant")
        secureStore.write(CognitoTokens.`copy$default`(tokens, null, null, null, null, true, 0x78))
        cacheInvalidator.invalidate()
        tokenBroker // initializes the broker before its shared cache is reset
        IamTokenBroker.invalidate()
    }

    /**
     * A null circuit stores no provider tag, so the tokens may later pick up a sticky AWS brand
     * during initializeSession.
     */
    suspend fun saveSession(session: QrSession, circuit: Circuit?, brandId: String?) {
        dataStore.edit { it[sessionPrefs] = json.encodeToString(QrSession.serializer(), session) }
        userState.value = session
        val provider = if (circuit != null) {
            if (circuit == Circuit.YC) "yc" else "aws"
        } else {
            null
        }
        val tokens = CognitoTokens(
            session.idToken,
            session.accessToken,
            session.refreshToken,
            session.clientId,
            session.userPoolId,
            provider,
            brandId
        )
        secureStore.write(tokens)
        loadSessionState()
    }

    /** The stored tokens, as other parts of the app load them. */
    inner class SessionStore {
        /**
         * Reads SecureStore directly and does no refresh or expiry check.
         */
        suspend fun load(): CognitoTokens? = secureStore.read()
    }

    val sessionStore = SessionStore()

    /** Same as [signOut]. */
    suspend fun clear() = signOut()

    /** The bucket where the session's data lives: the session brand's data bucket. */
    suspend fun getDataBucket(): String = (secureStore.read()?.brand() ?: BrandRegistry.defaultBrand).dataBucket

    /** The API base of the session, shown on the support screen. */
    suspend fun getIdentityLabel(): String? = runCatching { getEndpoint().trimEnd('/') }.getOrNull()

    /** No credential label is kept for a session. */
    suspend fun getCredentialLabel(): String? = null

    /**
     * If two callers race, both may build a gateway, but putIfAbsent makes them all return the one
     * that was cached first.
     */
    suspend fun getProviderOrCreate(): ObjectStore {
        val tokens = secureStore.read() ?: return awsObjectStore
        if (tokens.circuit() != Circuit.YC) return awsObjectStore
        val brand = tokens.brand()
        val key = brand.domain
        var provider = providerCache[key]
        if (provider == null) {
            provider = YcStorageGateway(
                brand,
                { getIdToken(false) },
                { getOwnerId() },
                { resolveOwnerPair() }
            )
            val existing = providerCache.putIfAbsent(key, provider)
            if (existing != null) provider = existing
        }
        return provider
    }
}
