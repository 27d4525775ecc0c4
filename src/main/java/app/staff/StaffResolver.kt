package app.staff

import brand.routing.BrandHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Which locations the signed-in user may pick. The owner (subject = owner id) sees all of them; for
 * staff the access document comes from `GET {apiBase}/staff/access` of the session's brand, with the
 * id token as bearer, and is read by [StaffAccessParser]. Failures are [AccessException]s.
 */
class StaffResolver(
    private val sessionLoader: suspend () -> Identity,
    private val tokenProvider: suspend () -> String?,
) {
    suspend fun findStaff(): StaffLocationAccess {
        val identity = try {
            sessionLoader()
        } catch (e: IllegalStateException) {
            throw AccessException("not signed in", e)
        }
        if (identity.sub == identity.ownerId) return StaffLocationAccess.OWNER_ACCESS
        val body = resolveProfile(identity)
        return StaffAccessParser.parse(body, identity.sub) ?: throw AccessException("staff access not readable", null)
    }

    suspend fun resolveProfile(identity: Identity): String {
        val token = tokenProvider() ?: throw AccessException("no id token", null)
        val url = BrandHolder.currentBrand.apiBase.trimEnd('/') + "/staff/access"
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).header("Authorization", "Bearer $token").build()
                (HttpClientProvider.CLIENT_CONFIG.invoke() as OkHttpClient).newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw AccessException("staff access: HTTP ${response.code}", null)
                    response.body?.string().orEmpty()
                }
            } catch (e: AccessException) {
                throw e
            } catch (e: IOException) {
                throw AccessException("staff access unavailable for ${identity.ownerId}", e)
            }
        }
    }
}
