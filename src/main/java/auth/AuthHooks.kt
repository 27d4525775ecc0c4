package auth

import android.content.Context

/** What the app keeps beside a session: its context, and how the user last signed in. */
interface AuthHooks {
    val app: Context

    /** Records the sign-in method of the new session ("code", ...), or null after signing out. */
    fun update(method: String?)
}
