package app.log

import android.util.Log

/** The app's log lines, by subject. */
object Logs {
    @JvmField
    val login = LoginLog()
}

/** Code sign-in: which endpoints were skipped. */
class LoginLog {
    fun endpointUnreachable(endpoint: String) {
        Log.w(TAG, "login endpoint unreachable: $endpoint")
    }

    fun endpointNotFound(endpoint: String) {
        Log.i(TAG, "login endpoint does not know the code, trying the next: $endpoint")
    }

    private companion object {
        const val TAG = "Login"
    }
}
