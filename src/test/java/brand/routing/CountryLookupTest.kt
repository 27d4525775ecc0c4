package brand.routing

import android.app.Application
import app.auth.StandInBackendRunner
import app.cache.CacheStore
import app.config.NetworkOptions
import app.network.ApiClient
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TimeZone

/** Gaps D, J14: the country from the geo lookup, else the time zone, picks the circuit a sign-in tries first. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class CountryLookupTest {
    @Test
    fun theGeoLookupDecidesAndTheTimeZoneStandsInWhenItFails() = runBlocking {
        val backend = Backend.start()
        val saved = TimeZone.getDefault()
        val router = ApiClient(CacheStore(RuntimeEnvironment.getApplication(), false), NetworkOptions(1, null, 1), { null }, RegionProvider.region)
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tbilisi"))
            backend.setCountry(" ru ")
            assertEquals("ru", NetworkOptions(1, null, 1)())
            assertEquals(Circuit.YC, router.decide().circuit)

            backend.setCountry(null)
            assertNull(NetworkOptions(1, null, 1)())
            assertEquals(Circuit.AWS, router.decide().circuit)
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
            assertEquals(Circuit.YC, router.decide().circuit)
        } finally {
            TimeZone.setDefault(saved)
            backend.setCountry(null)
        }
    }
}
