package app.cache

import android.content.Context
import brand.routing.StickyContour

/** The routing choice kept on the device: the circuit and brand the last sign-in stuck to. */
class CacheStore(private val context: Context, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
    /** The sticky choice in "lanmevia_contour_prefs" (sign-out removes it), or null. */
    fun stickyContour(): StickyContour? = StickyContour.load(context)
}
