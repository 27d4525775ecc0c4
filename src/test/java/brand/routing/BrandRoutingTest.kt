/*
 * Checks how the router picks a circuit and brand order, and how the country is found. A manual
 * brand domain wins over a sticky circuit; a sticky brand domain comes next, then the country
 * sources in order, with AWS as the default. The second test checks that the geo lookup decides
 * and that the time zone is used when it returns no country.
 */
package brand.routing

import android.app.Application
import android.content.Context
import app.auth.StandInBackendRunner
import app.cache.CacheStore
import app.config.NetworkOptions
import app.network.ApiClient
import app.telemetry.StateHolder
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TimeZone

/** The routing decision over the brand registry, and the country detection for it. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class BrandRoutingTest {
    @Test
    fun aManualBrandThenTheStickyOneThenTheCountrySourcesInOrderDecide() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("lanmevia_contour_prefs", Context.MODE_PRIVATE)
        var countries = listOf<String?>(null, null, null)
        // The country lambdas read the var countries, so reassigning it below changes what each
        // source returns.
        val router = StateHolder(8).apply {
            first = CacheStore(app, false)
            second = suspend { countries[0] }
            third = { countries[1] }
            fourth = { countries[2] }
        }

        // The manual domain has spaces, capitals and a www prefix, yet it resolves to ycBrand; the
        // true flag marks a manual choice, and sticky_circuit aws is overruled.
        prefs.edit().putString("manual_brand_domain", " WWW.BrandB-RU.example ").putString("sticky_circuit", "aws").commit()
        assertEquals(Decision(Circuit.YC, listOf(BrandRegistry.ycBrand), true), router.resolveDecision())

        prefs.edit().remove("manual_brand_domain").putString("sticky_brand_domain", "branda.example").commit()
        // A sticky branda.example gives AWS, with primaryBrand first and ycBrand as the fallback.
        assertEquals(Decision(Circuit.AWS, listOf(BrandRegistry.primaryBrand, BrandRegistry.ycBrand), false), router.resolveDecision())

        prefs.edit().clear().commit()
        // The blank first source is skipped and " ru" from the second is trimmed, so RU gives YC,
        // with awsBrand as the fallback.
        countries = listOf(" ", " ru", "GE")
        assertEquals(Decision(Circuit.YC, listOf(BrandRegistry.ycBrand, BrandRegistry.awsBrand), false), router.resolveDecision())
        countries = listOf(null, "", null)
        // No source gives a country, so the default is AWS with awsBrand first.
        assertEquals(Decision(Circuit.AWS, listOf(BrandRegistry.awsBrand, BrandRegistry.ycBrand), false), router.resolveDecision())
    }

    @Test
    fun theGeoLookupDecidesAndTheTimeZoneStandsInWhenItFails() = runBlocking {
        val backend = Backend.start()
        val saved = TimeZone.getDefault()
        // The router asks the geo lookup and otherwise RegionProvider.region, which reads the
        // default time zone.
        val router = ApiClient(CacheStore(RuntimeEnvironment.getApplication(), false), NetworkOptions(1, null, 1), { null }, RegionProvider.region)
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tbilisi"))
            backend.setCountry(" ru ")
            // The geo lookup trims the backend's " ru ".
            assertEquals("ru", NetworkOptions(1, null, 1)())
            assertEquals(Circuit.YC, router.decide().circuit)

            backend.setCountry(null)
            assertNull(NetworkOptions(1, null, 1)())
            // No country from the lookup, and Tbilisi time gives none either, so AWS.
            assertEquals(Circuit.AWS, router.decide().circuit)
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
            // Moscow time alone is enough for YC.
            assertEquals(Circuit.YC, router.decide().circuit)
        } finally {
            // The default time zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(saved)
            backend.setCountry(null)
        }
    }
}
