/*
 * Signs one repository in with the same code on the AWS brand and then on the YC brand. After each
 * sign-in it signs out through the ServiceFactory sign-in role and replays the captured refresh
 * token straight to that circuit's refresh call. Each replay must be refused with that circuit's
 * own error.
 */
package app.auth

import android.app.Application
import app.auth.cognito.CognitoClient
import app.auth.cognito.CognitoServiceException
import app.auth.login.CodeLoginClient
import app.core.ServiceFactory
import app.storage2.AuthException
import app.storage2.AuthHttpClient
import app.storage2.refresh
import backend.Backend
import brand.routing.BrandInfo
import brand.routing.BrandRegistry
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Signing out revokes the refresh token, at the token service (AWS) or the brand's /auth/logout (YC). */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class SignOutRevokeTest {
    @Test
    fun signOutRevokesTheRefreshTokenOnBothCircuits() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        Backend.start().addDeviceCode("OUT-1", null, "out1@branda.example")
        val repository = AuthRepository(app)
        // The sign-in role as PairingViewModel builds it: fourth the YC revoker, sixth the AWS one.
        val signInRole = ServiceFactory(repository, null, AuthPreferences(app), AuthConfig, null, RefreshPolicy(3, null), AuthPreferences(app))
        // Reads the refresh token before signing out, since afterwards the repository reports no
        // session; the token is returned so the caller can try it again.
        suspend fun signInAndOut(brand: BrandInfo): String {
            val client = CodeLoginClient(listOf("https://c.branda.example/auth/code-login"), OkHttpClient(), Json, brand, repository)
            assertTrue(PinLoginCall(client, "OUT-1", null)() is SignedInState)
            val refreshToken = repository.sessionStore.load()!!.refreshToken!!
            signInRole.signOut()
            assertFalse(repository.isSignedIn())
            return refreshToken
        }

        val aws = signInAndOut(BrandRegistry.primaryBrand)
        // The refused AWS refresh comes back as a thrown CognitoServiceException, not as tokens.
        val awsRefused = runCatching { CognitoClient().fetchToken(Backend.CLIENT_ID, aws) }.exceptionOrNull()
        assertEquals("NotAuthorizedException", (awsRefused as CognitoServiceException).errorType)

        val yc = signInAndOut(BrandRegistry.ycBrand)
        // The YC refusal comes back as an AuthException carrying the code invalid_token.
        val ycRefused = runCatching { AuthHttpClient(BrandRegistry.ycBrand).refresh(yc) }.exceptionOrNull()
        assertEquals("invalid_token", (ycRefused as AuthException).code)
    }
}
