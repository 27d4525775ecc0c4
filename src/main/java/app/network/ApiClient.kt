package app.network

import app.cache.CacheStore
import brand.routing.BrandRegistry
import brand.routing.Circuit
import brand.routing.Decision
import routingapi.RoutingClient

/**
 * Decides which backend circuit, and which of its brands, a sign-in tries when the login names no
 * known brand: the sticky choice of the last sign-in, else the circuit of the country (the geo lookup,
 * then the time zone), else AWS. The other circuit always follows as the fallback.
 */
class ApiClient(
    private val settings: CacheStore,
    private val countryLookup: suspend () -> String?,
    /** The session's bearer token; deciding sends no authenticated call. */
    @Suppress("unused") private val tokenProvider: suspend () -> String?,
    private val region: () -> Any?,
) : RoutingClient {

    override suspend fun decide(): Decision {
        val sticky = settings.stickyContour()
        if (sticky != null) {
            return Decision(
                sticky.circuit,
                arrayListOf(BrandRegistry.entry(sticky.circuit, sticky.brandDomain), BrandRegistry.entry(other(sticky.circuit), null)),
                false,
            )
        }
        val circuit = circuitForCountry(countryLookup()) ?: circuitForCountry(region() as String?) ?: Circuit.AWS
        return Decision(circuit, arrayListOf(BrandRegistry.entry(circuit, null), BrandRegistry.entry(other(circuit), null)), false)
    }

    private fun other(circuit: Circuit) = if (circuit == Circuit.AWS) Circuit.YC else Circuit.AWS

    /** "RU" (any case, trimmed) selects YC, any other code AWS; a null or blank code decides nothing. */
    private fun circuitForCountry(country: String?): Circuit? {
        val code = country?.trim()?.uppercase()?.takeIf { it.isNotEmpty() } ?: return null
        return if (code == "RU") Circuit.YC else Circuit.AWS
    }
}
