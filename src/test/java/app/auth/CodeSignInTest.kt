/*
 * Signs in through CodeLoginClient and PinLoginCall with codes registered in the test backend,
 * then checks the outcome. A good PIN gives a signed-in state that a new AuthRepository on the
 * same context restores; a wrong or absent PIN gives a pending state that names the problem. Each
 * test registers its own code, so no test depends on another's session.
 */
package app.auth

import android.app.Application
import app.auth.login.CodeLoginClient
import backend.Backend
import brand.routing.BrandRegistry
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Signing in with the device code and the PIN, against the stand-in backend. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class CodeSignInTest {
    private val backend = Backend.start()

    /**
     * Builds a client for one login endpoint on the primary brand and runs the call to completion,
     * returning whatever state it ends in.
     */
    private fun signIn(repository: AuthRepository, code: String, pin: String?) = runBlocking {
        val endpoints = listOf("https://c.branda.example/auth/code-login")
        val client = CodeLoginClient(endpoints, OkHttpClient(), Json, BrandRegistry.primaryBrand, repository)
        PinLoginCall(client, code, pin)()
    }

    @Test
    fun codeAndPinSignInSurvivesARestart() = runBlocking {
        val user = backend.addDeviceCode("SIGN-1", "4321", "till1@branda.example")
        val context = RuntimeEnvironment.getApplication()
        // The code is typed in lower case while the backend holds it in upper case, so sign-in has
        // to match codes regardless of case.
        assertTrue(signIn(AuthRepository(context), "sign-1", "4321") is SignedInState)

        // A second repository over the same context acts as a restart: it can know the session
        // only from what the first one persisted, which initializeSession loads.
        val restarted = AuthRepository(context)
        restarted.initializeSession()
        assertTrue(restarted.isSignedIn())
        assertEquals(user.sub, restarted.getSubject())
        assertEquals(BrandRegistry.primaryBrand, restarted.loadSessionState())
    }

    @Test
    fun wrongPinGivesInvalidPin() {
        backend.addDeviceCode("SIGN-2", "4321", "till2@branda.example")
        val context = RuntimeEnvironment.getApplication()
        assertEquals(PendingState.INVALID_PIN, signIn(AuthRepository(context), "sign-2", "0000"))
    }

    @Test
    fun missingPinIsAskedFor() {
        backend.addDeviceCode("SIGN-3", "4321", "till3@branda.example")
        val context = RuntimeEnvironment.getApplication()
        assertEquals(PendingState.PIN_REQUIRED, signIn(AuthRepository(context), "sign-3", null))
    }
}
