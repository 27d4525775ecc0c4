package support

import android.content.Context

import s4.A_2

class DelayedSupportCodeLoader(private val context: Context) {
    // The fetch is bounded by an 8 second timeout.
    suspend fun load(): String? =
        A_2.A(8000L) {
            // The application context is passed so the fetch never holds onto the caller's
            // context.
            SupportCodeManager.fetchSupportCode(context.applicationContext)
        }
}
