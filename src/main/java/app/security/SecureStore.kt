package app.security

import android.content.Context
import app.auth.cognito.CognitoTokens
import app.auth.cognito.CognitoTokensSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Keeps the signed-in tokens in the app's private preferences as the JSON of
 * [CognitoTokensSerializer]. (Encrypted preferences are not available to this build.)
 */
class SecureStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    /** The stored tokens, or null when none are stored or they can't be read. */
    suspend fun read(): CognitoTokens? = withContext(Dispatchers.IO) {
        val raw = prefs.getString(KEY_TOKENS, null) ?: return@withContext null
        runCatching { json.decodeFromString(CognitoTokensSerializer.INSTANCE, raw) }.getOrNull()
    }

    suspend fun write(tokens: CognitoTokens) {
        withContext(Dispatchers.IO) {
            prefs.edit().putString(KEY_TOKENS, json.encodeToString(CognitoTokensSerializer.INSTANCE, tokens)).commit()
        }
    }

    suspend fun clear() {
        withContext(Dispatchers.IO) { prefs.edit().remove(KEY_TOKENS).commit() }
    }

    private companion object {
        const val PREFS_NAME = "lanmevia_secure_session"
        const val KEY_TOKENS = "tokens"
    }
}
