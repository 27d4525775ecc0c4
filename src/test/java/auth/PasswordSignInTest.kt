/*
 * Checks password sign-in against two brand endpoints on the test backend. A wrong password gives
 * the invalid-credentials state and a right one gives SuccessState. The repository records the
 * circuit of the last successful sign-in and reports the user signed in.
 */
package auth

import android.app.Application
import app.auth.AuthRepository
import app.auth.StandInBackendRunner
import app.auth.SuccessState
import backend.Backend
import brand.routing.BrandRegistry
import brand.routing.Circuit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Email/password: one brand endpoint's sign-in, on the AWS (token service) and YC (/auth/login) circuits. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class PasswordSignInTest {
    @Test
    fun passwordSignInSavesTheSessionAndAWrongPasswordIsInvalidCredentials() = runBlocking {
        val backend = Backend.start()
        // One user per brand, each with its own password.
        backend.addUser("owner@brandb-ru.example", "secret-1")
        backend.addUser("owner@branda.example", "secret-2")
        val repository = AuthRepository(RuntimeEnvironment.getApplication())

        // The right email with a wrong password gives invalidCredentials rather than an error.
        assertEquals(LoginStates.invalidCredentials, AuthClient(BrandRegistry.ycBrand, repository).api.signIn("owner@brandb-ru.example", "wrong"))
        assertTrue(AuthClient(BrandRegistry.ycBrand, repository).api.signIn("owner@brandb-ru.example", "secret-1") is SuccessState)
        // The successful ycBrand sign-in stores the YC circuit.
        assertEquals(Circuit.YC, repository.getProviderType())
        assertTrue(AuthClient(BrandRegistry.primaryBrand, repository).api.signIn("owner@branda.example", "secret-2") is SuccessState)
        // The later primaryBrand sign-in replaces the stored circuit with AWS.
        assertEquals(Circuit.AWS, repository.getProviderType())
        assertTrue(repository.isSignedIn())
    }
}
