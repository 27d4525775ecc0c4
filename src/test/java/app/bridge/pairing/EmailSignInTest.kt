package app.bridge.pairing

import android.app.Application
import app.FreshInstall
import app.auth.StandInBackendRunner
import app.auth.SuccessState
import auth.LoginStates
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Email/password sign-in through the view model: the brand's endpoint signs the user in; a wrong password is refused. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class EmailSignInTest {
    @Test
    fun emailAndPasswordSignIn() {
        val app = RuntimeEnvironment.getApplication()
        FreshInstall.reset(app)
        val backend = Backend.start()
        backend.addUser("pw1@branda.example", "s3cret")
        backend.addUser("pw2@unlisted.example", "s3cret")
        val vm = PairingViewModel(app)

        assertEquals(LoginStates.invalidCredentials, runBlocking { vm.signIn("pw1@branda.example", "wrong") })
        assertEquals(false, runBlocking { vm.authRepository.isSignedIn() })

        val outcome = runBlocking { vm.signIn("pw1@branda.example", "s3cret") }
        assertTrue(outcome.toString(), outcome is SuccessState)
        assertTrue(runBlocking { vm.authRepository.isSignedIn() })
        assertEquals(PairingState.SignedIn, vm.locationsFlow.value)
        // A domain of no known brand: the routing decision picks the endpoints.
        assertTrue(runBlocking { vm.signIn("pw2@unlisted.example", "s3cret") } is SuccessState)
    }
}
