package app.cache

import android.content.Context
import brand.routing.StickyContour

/** The routing choice kept on the device: the circuit and brand the last sign-in stuck to. */
class CacheStore(private val context: Context, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
    /** The sticky choice in "lanmevia_contour_prefs" (sign-out removes it), or null. */
    fun stickyContour(): StickyContour? = StickyContour.load(context)

    /** The brand domain chosen by hand ("manual_brand_domain" in "lanmevia_contour_prefs"), or null. */
    fun customEndpoint(): String? =
        context.getSharedPreferences("lanmevia_contour_prefs", Context.MODE_PRIVATE).getString("manual_brand_domain", null)

    /** Which circuit routing is forced to; nothing on the device forces one, so routing decides. */
    fun circuitMode(): CircuitMode = CircuitMode.AUTO

    /** AUTO lets routing decide; AWS and YC force that circuit. */
    enum class CircuitMode { AUTO, AWS, YC }
}
