package app.auth.cognito

import android.util.Log

/** Reports storage-credential failures of the signed-in session. */
object MediaCrashReporter {
    /** One failure of the storage-session broker, by kind (e.g. "network", "http_401"). */
    @JvmStatic
    fun reportBrokerError(kind: String) {
        Log.w("MediaCrashReporter", "storage session broker failed: $kind")
    }
}
