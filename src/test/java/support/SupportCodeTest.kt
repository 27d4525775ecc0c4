package support

import app.FreshInstall
import app.auth.AuthRepository
import app.auth.PinLoginCall
import app.auth.SignedInState
import app.auth.StandInBackendRunner
import app.auth.login.CodeLoginClient
import app.display.ui.SupportInfoProvider
import backend.Backend
import brand.routing.BrandRegistry
import com.lanmevia.customerdisplay.CustomerDisplayApp
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Issue 14: telemetry's support code is fetched for the signed-in user, then served from the cache. */
@RunWith(StandInBackendRunner::class)
class SupportCodeTest {
    @Test
    fun fetchedOnceThenServedFromTheCache() {
        val app = RuntimeEnvironment.getApplication() as CustomerDisplayApp
        FreshInstall.reset(app)
        SupportCodeManager.cachedCode = null
        val backend = Backend.start()
        backend.addDeviceCode("SUP-1", null, "sup1@branda.example")
        val repository = AuthRepository(app)
        val client = CodeLoginClient(listOf("https://c.branda.example/auth/code-login"), OkHttpClient(), Json, BrandRegistry.primaryBrand, repository)
        assertTrue(runBlocking { PinLoginCall(client, "sup-1", null)() } is SignedInState)
        assertNull(SupportInfoProvider(app, 1).invoke())
        val code = SupportInfoProvider(app, 2).invoke() as String
        assertTrue(code, SupportCodeManager.FULL_CODE_PATTERN.matches(code))
        assertEquals(code, SupportInfoProvider(app, 1).invoke())
    }
}
