/*
 * Obtains a support code for the signed-in account and caches it. With no ID token it clears
 * cachedCode and the stored preferences. Otherwise it reads the identity and credential labels,
 * runs SupportCodeRequest on Dispatchers.IO and parses the JSON reply. formatCode then normalizes
 * the code, which is stored with its timestamp.
 */
package support

import android.content.Context

import app.auth.AuthRepository

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

import kotlinx.serialization.json.JsonBuilder

import app.monitor.JsonConfigBlock

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import java.util.concurrent.CancellationException

object SupportCodeManager {

    /**
     * Matches eight characters from digits and uppercase letters other than I, L, O and U.
     */
    val SHORT_CODE_PATTERN = Regex("^[0-9A-HJKMNP-TV-Z]{8}$")

    /**
     * Holds the code paired with the millisecond time it was stored; it is null when no token was
     * available.
     */
    @JvmField
    @Volatile
    var cachedCode: Pair<String, Long>? = null

    @Suppress("UNCHECKED_CAST")
    val JSON_PARSER: Json = Json(builderAction = JsonConfigBlock.CONFIG_0 as JsonBuilder.() -> Unit)

    /**
     * Yields null for a null object, a missing key or a non-string value; string content comes
     * back trimmed.
     */
    fun JsonObject?.getStringField(key: String): String? {
        val field = this?.get(key)?.let { it as? JsonPrimitive }
            ?.takeIf { it.isString }
            ?: return null
        return field.content.trim()
    }

    /**
     * An uppercased display value is used if it is 9 characters with a dash at index 4. Otherwise
     * the raw code, with its dashes removed, must match SHORT_CODE_PATTERN and is split, so
     * "abcd2345" becomes "ABCD-2345".
     */
    fun formatCode(rawCode: String?, rawFormatted: String?, rawUserTag: String?): String? {
        val formatted = rawFormatted?.uppercase()?.takeIf { it.length == 9 && it[4] == '-' }
            ?: rawCode?.uppercase()
                ?.replace("-", "")
                ?.takeIf(SHORT_CODE_PATTERN::matches)
                ?.let { "${it.substring(0, 4)}-${it.substring(4)}" }
            ?: return null

        // The tag is matched without uppercasing, so "U7K9" gives "ABCD-2345.U7K9". Anything
        // failing FULL_CODE_PATTERN returns null.
        val userTag = rawUserTag?.takeIf(USER_TAG_PATTERN::matches)
        val code = userTag?.let { "$formatted.$it" } ?: formatted
        return code.takeIf(FULL_CODE_PATTERN::matches)
    }

    @JvmField
    val FULL_CODE_PATTERN = Regex("^[0-9A-HJKMNP-TV-Z]{4}-[0-9A-HJKMNP-TV-Z]{4}(\\.[LS][0-9A-HJKMNP-TV-Z]{5}){0,2}(\\.U[0-9A-HJKMNP-TV-Z]{3})?$")

    val USER_TAG_PATTERN = Regex("^U[0-9A-HJKMNP-TV-Z]{3}$")

    suspend fun fetchSupportCode(context: Context): String? {
        val authRepository = AuthRepository(context)

        // Cancellation, such as a timeout, is rethrown; any other failure counts as no token.
        val idToken = try {
            authRepository.getIdToken(forceRefresh = false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        if (idToken.isNullOrBlank()) {
            cachedCode = null
            try {
                context.applicationContext
                    .getSharedPreferences("lanmevia_support_code", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()
            } catch (e: Exception) {
            }
            return null
        }

        val identity = runCatching { authRepository.getIdentityLabel() }
            .getOrNull()
            ?.let { it.trimEnd('/') }
            ?: return null

        val deviceTag = runCatching { authRepository.getCredentialLabel() }
            .getOrNull()
            ?.let { it.trimEnd('/') }

        val json = withContext(
            Dispatchers.IO,
            SupportCodeRequest(identity, idToken, deviceTag),
        ) ?: return null

        val code = try {
            // A non-object root becomes null, so getStringField returns null and formatCode
            // returns null.
            val root = JSON_PARSER.parseToJsonElement(json) as? JsonObject
            formatCode(
                rawCode = root.getStringField("code"),
                rawFormatted = root.getStringField("display"),
                rawUserTag = root.getStringField("userTag"),
            )
        } catch (e: Exception) {
            null
        } ?: return null

        // cachedCode is set only if the preference edit succeeds, but the code is returned either
        // way.
        try {
            val now = System.currentTimeMillis()
            context.getSharedPreferences("lanmevia_support_code", Context.MODE_PRIVATE)
                .edit()
                .putString("sc", code)
                .putLong("at", now)
                .apply()
            cachedCode = Pair(code, now)
        } catch (e: Exception) {
        }

        return code
    }
}
