package app.log

import android.util.Log

/** Short warnings by failure kind. */
object AppLog {
    @JvmStatic
    fun w(kind: String) {
        Log.w("App", kind)
    }
}
