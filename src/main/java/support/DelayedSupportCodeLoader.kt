package support

import android.content.Context

import kotlinx.coroutines.withTimeoutOrNull

class DelayedSupportCodeLoader(private val context: Context) {
    // The fetch is bounded by an 8 second timeout.
    suspend fun load(): String? =
        withTimeoutOrNull(8000L) {
            // The application context is passed so the fetch never holds onto the caller's
            // context.
            SupportCodeManager.fetchSupportCode(context.applicationContext)
        }
}
