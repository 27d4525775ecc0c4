package app.auth

import android.content.Context
import auth.AuthHooks

/** Keeps how the user last signed in ("code", ...) in the app's preferences; null removes it. */
class AuthPreferences(context: Context) : AuthHooks {
    override val app: Context = context.applicationContext

    override fun update(method: String?) {
        val editor = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        if (method == null) editor.remove(KEY_METHOD) else editor.putString(KEY_METHOD, method)
        editor.apply()
    }

    private companion object {
        const val PREFS_NAME = "lanmevia_auth_prefs"
        const val KEY_METHOD = "login_method"
    }
}
