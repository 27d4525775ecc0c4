package backend

import android.app.Application
import app.auth.AuthRepository
import app.auth.PendingState
import app.auth.PinLoginCall
import app.auth.SignedInState
import app.auth.login.CodeLoginClient
import brand.routing.BrandRegistry
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The run's setting (hosts file and trust store, see pom.xml) brings the code's own client to the
 * stand-in backend under a host the code names: a device code sign-in at the brand's code host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendSettingTest {
    @After
    fun stopBackend() = Backend.stop()

    @Test
    fun codeSignInReachesTheStandIn() = runBlocking {
        Backend.start().addDeviceCode("ab12cd", "4321", "till@branda.example")
        val repository = AuthRepository(RuntimeEnvironment.getApplication())
        val client = CodeLoginClient(listOf("https://${BrandRegistry.primaryBrand.codesHost}/auth/code-login"), OkHttpClient(), Json, BrandRegistry.primaryBrand, repository)

        assertEquals(PendingState.INVALID_PIN, PinLoginCall(client, "ab12cd", "0000")())
        assertTrue(PinLoginCall(client, "ab12cd", "4321")() is SignedInState)
        assertTrue(repository.isSignedIn())
    }
}
