/*
 * Signs in by device code against the backend from Backend.start(), then reads support details
 * through SupportInfoProvider, whose second argument picks the item: 0 is the brand domain, 2 a
 * code fetched from the backend, and 1 the code already fetched, else null. A ServiceFactory
 * sign-out afterwards must clear both the domain and the code.
 */
package support

import app.FreshInstall
import app.auth.AuthConfig
import app.auth.AuthPreferences
import app.auth.AuthRepository
import app.auth.PinLoginCall
import app.auth.RefreshPolicy
import app.auth.SignedInState
import app.auth.StandInBackendRunner
import app.auth.login.CodeLoginClient
import app.core.ServiceFactory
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

/** Signed in, telemetry knows the brand's domain and the support code (fetched once, then from the cache); signed out, neither. */
@RunWith(StandInBackendRunner::class)
class SupportCodeTest {
    @Test
    fun brandAndCodeWhileSignedInTheCodeFetchedOnce() {
        val app = RuntimeEnvironment.getApplication() as CustomerDisplayApp
        FreshInstall.reset(app)
        // The cached code is static, so it is cleared here; otherwise a code left by an earlier
        // test in the same process would answer item 1 and skip the fetch.
        SupportCodeManager.cachedCode = null
        val backend = Backend.start()
        backend.addDeviceCode("SUP-1", "4321", "sup1@branda.example")
        val repository = AuthRepository(app)
        // No brand picked, as the app's code sign-in does.
        val client = CodeLoginClient(listOf("https://c.branda.example/auth/code-login"), OkHttpClient(), Json, null, repository)
        assertTrue(runBlocking { PinLoginCall(client, "sup-1", "4321")() } is SignedInState)
        assertEquals(BrandRegistry.primaryBrand.domain, SupportInfoProvider(app, 0).invoke())
        assertNull(SupportInfoProvider(app, 1).invoke())
        // The count is taken after sign-in so that only later fetches are counted: the final check
        // allows one, made by item 2, so item 1 must have read the cache.
        val asked = backend.supportCodeRequests()
        val code = SupportInfoProvider(app, 2).invoke() as String
        assertTrue(code, SupportCodeManager.FULL_CODE_PATTERN.matches(code))
        assertEquals(code, SupportInfoProvider(app, 1).invoke())
        assertEquals(asked + 1, backend.supportCodeRequests())

        runBlocking { ServiceFactory(repository, null, AuthPreferences(app), AuthConfig, null, RefreshPolicy(3, null), AuthPreferences(app)).signOut() }
        assertEquals(listOf(null, null), listOf(0, 1).map { SupportInfoProvider(app, it).invoke() })
    }
}
