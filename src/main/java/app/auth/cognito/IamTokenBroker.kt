package app.auth.cognito

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.time.Instant
import com.lanmevia.auth.aws.StorageSessionBroker.SessionResponse as TokenResponse

/**
 * Resolves short-lived session credentials for a cloud/tenant pair by requesting a session from
 * Storage (`POST /admin/storage/session`), authenticated with a bearer iamToken.
 *
 * Caching:
 *   - Per (cloudId, tenantId): valid credentials are reused until ~5 min before expiry.
 *   - On failure: a 10 min cooldown during which null is returned without a request.
 *
 * A null return means "no broker credentials"; the caller decides how to fall back.
 */
class IamTokenBroker(
    private val getApiBase: suspend () -> String?,
    private val getIamToken: suspend () -> String?,
    private val forceRefreshIamToken: (suspend () -> String?)?,
) {
    private val client = HttpClientHolder.getClient()

    private val nowMillis: () -> Long = { System.currentTimeMillis() }

    /**
     * Returns the session creds for [tenantId] if the broker is reachable + happy, else null.
     */
    suspend fun fetchCredentials(cloudId: String, tenantId: String): AwsCredentials? = mutex.withLock {
        val now = nowMillis()
        val hit = cached
        // Only one entry is kept. Asking for another pair refetches and overwrites it.
        if (hit != null && hit.cloudId == cloudId && hit.tenantId == tenantId && hit.expMillis > now) {
            return@withLock hit.creds
        }
        // Checked after the cache, so still-valid credentials are served during a cooldown.
        if (now < cooldownUntil) return@withLock null

        return@withLock fetchInternal(cloudId, tenantId)
    }

    private suspend fun fetchInternal(cloudId: String, tenantId: String): AwsCredentials? {
        val iamToken = runCatching { getIamToken() }.getOrNull() ?: return null
        // Trailing slashes are dropped, e.g. "https://api.x/" becomes "https://api.x".
        val apiBase = runCatching { getApiBase() }.getOrNull()?.trimEnd('/') ?: return null

        var (status, body) = try {
            requestSession(apiBase, iamToken)
        } catch (_: IOException) {
            markFailure("network"); return null
        }
        // Retries once, and only when a different token comes back. Otherwise the 401 falls
        // through as an http failure.
        if (status == 401 && forceRefreshIamToken != null) {
            val refreshed = runCatching { forceRefreshIamToken!!.invoke() }.getOrNull()
            if (refreshed != null && refreshed != iamToken) {
                try {
                    val retry = requestSession(apiBase, refreshed)
                    status = retry.first
                    body = retry.second
                } catch (_: IOException) {
                    markFailure("network"); return null
                }
            }
        }
        if (status !in 200..299) {
            markFailure("http_$status"); return null
        }

        val parsed = runCatching { jsonCodec.decodeFromString<TokenResponse>(body) }.getOrNull()
            ?: run { markFailure("bad_response"); return null }

        val cloud = parsed.cloud
        if (cloud != "aws" && cloud != "yc") {
            markFailure("bad_response"); return null
        }
        // Refuse credentials issued for a tenant other than the one requested.
        if (!parsed.tenantId.isNullOrBlank() && parsed.tenantId != tenantId) {
            markFailure("tenant_mismatch"); return null
        }

        val creds = parsed.credentials
        if (creds == null
            || creds.accessKeyId.isBlank()
            || creds.secretAccessKey.isBlank()
            || creds.sessionToken.isBlank()
        ) {
            markFailure("no_credentials"); return null
        }
        val now = nowMillis()
        // Precedence is ISO expiration, then expiresIn seconds, then 30 s. An unparseable
        // expiration falls through to expiresIn.
        val expMillis = creds.expiration?.let { iso ->
            runCatching { Instant.parse(iso).toEpochMilli() }.getOrNull()
        } ?: parsed.expiresIn?.takeIf { it > 0 }?.let { now + it * 1000L }
          ?: now + 30_000L
        val awsCreds = AwsCredentials(
            expiration = expMillis / 1000L,
            accessKeyId = creds.accessKeyId,
            secretAccessKey = creds.secretAccessKey,
            sessionToken = creds.sessionToken,
        )
        // Expire the cache entry 5 min before the credentials do, but keep it at least 30 s.
        val targetExp = maxOf(now + 30_000L, expMillis - 5 * 60_000L)
        // E.g. credentials expiring in 60 min are cached for 55 min, and ones expiring in 2 min
        // for 30 s.
        cached = Cached(cloudId, tenantId, awsCreds, targetExp)
        return awsCreds
    }

    private suspend fun requestSession(apiBase: String, iamToken: String): Pair<Int, String> {
        val req = Request.Builder()
            .url("$apiBase/admin/storage/session")
            .header("Authorization", "Bearer $iamToken")
            .method("POST", "{}".toRequestBody(jsonMediaType))
            .build()
        return withContext(Dispatchers.IO) {
            // A missing body becomes "", which then fails decoding as bad_response.
            client.newCall(req).execute().use { resp -> resp.code to (resp.body?.string() ?: "") }
        }
    }

    private fun markFailure(reason: String) {
        // Every failure restarts the 10 min cooldown from now.
        cooldownUntil = nowMillis() + 600_000L
        // Only the first failure is reported until invalidate() resets the flag.
        if (!errorReported) {
            errorReported = true
            MediaCrashReporter.reportBrokerError(reason)
        }
    }

    companion object {
        /**
         * State lives in the companion, so all instances share one cache and cooldown. Fetches are
         * serialized, so callers wait while a request is in flight.
         */
        private val mutex = Mutex()
        @Volatile
        private var cached: Cached? = null
        @Volatile
        private var cooldownUntil: Long = 0L
        @Volatile private var errorReported = false
        private data class Cached(
            val cloudId: String,
            val tenantId: String,
            val creds: AwsCredentials,
            val expMillis: Long,
        )

        /**
         * Unknown fields are ignored so extra response fields don't fail the parse.
         */
        private val jsonCodec = Json { ignoreUnknownKeys = true; isLenient = true }
        private val jsonMediaType = "application/json".toMediaType()

        /** Drops the cached broker session and resets the cooldown and failure report state. */
        fun invalidate() {
            cached = null
            cooldownUntil = 0
            errorReported = false
        }
    }
}
