package app.autofocus

import android.util.Log

/** Debug log of the scanner's autofocus loop. */
object DebugLog {
    fun log(label: Any?, frameCount: Int, sinceLastFocus: Long) {
        Log.d("AutoFocus", "$label: focus at frame $frameCount, ${sinceLastFocus}ms after the last one")
    }
}
