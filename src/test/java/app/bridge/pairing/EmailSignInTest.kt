package app.bridge.pairing

import android.app.Application
import app.FreshInstall
import app.auth.StandInBackendRunner
import app.auth.SuccessState
import auth.LoginStates
import backend.Backend
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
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
        assertEquals(PairingState.SignedIn, vm.signInStateFlow.value)
        // A domain of no known brand: the routing decision picks the endpoints.
        assertTrue(runBlocking { vm.signIn("pw2@unlisted.example", "s3cret") } is SuccessState)
        // The sign-ins started location loads on this test's main looper: they are stopped and let end
        // here, so none keeps the process-wide storage-session lock for the tests that follow.
        val job = vm.viewModelScope.coroutineContext[Job]!!
        job.cancel()
        val until = System.currentTimeMillis() + 15_000
        while (job.children.any() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
