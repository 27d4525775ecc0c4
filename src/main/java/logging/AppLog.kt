package logging

import android.util.Log

/** Sign-in and sign-out log lines: the endpoint or brand and the failure's kind, never the message. */
object AppLog {
    private const val TAG = "Auth"

    @JvmStatic
    fun warn(domain: String, kind: String) {
        Log.w(TAG, "$domain: $kind")
    }

    @JvmStatic
    fun error() {
        Log.e(TAG, "sign-out could not clear the session")
    }
}
