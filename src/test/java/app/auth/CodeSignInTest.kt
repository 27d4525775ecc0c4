package app.auth

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.auth.login.CodeLoginClient
import brand.routing.BrandRegistry
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Base64

/** Issue 5: signing in with the device code and the PIN, against a local login-code endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodeSignInTest {
    private lateinit var server: HttpServer
    private lateinit var endpoint: String

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/login-code") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val (status, reply) = when {
                !body.contains("\"code\":\"AB12CD\"") -> 404 to """{"error":"unknown code"}"""
                !body.contains("\"pin\"") -> 401 to """{"error":"PIN required"}"""
                !body.contains("\"pin\":\"4321\"") -> 401 to """{"error":"Invalid PIN"}"""
                else -> 200 to """{"authResult":{"tokens":{"IdToken":"${jwt()}","AccessToken":"access-1","RefreshToken":"refresh-1"}},"user":{"email":"till@branda.example"}}"""
            }
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        endpoint = "http://127.0.0.1:${server.address.port}/login-code"
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun signIn(repository: AuthRepository, pin: String?) = runBlocking {
        val client = CodeLoginClient(listOf(endpoint), OkHttpClient(), Json, BrandRegistry.awsBrand, repository)
        PinLoginCall(client, "ab12cd", pin)()
    }

    @Test
    fun codeAndPinSignInSurvivesARestart() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val state = signIn(AuthRepository(context), "4321")
        assertTrue(state is SignedInState)

        val restarted = AuthRepository(context)
        restarted.initializeSession()
        assertTrue(restarted.isSignedIn())
        assertEquals("user-7", restarted.getSubject())
        assertEquals(BrandRegistry.awsBrand, restarted.loadSessionState())
    }

    @Test
    fun wrongPinGivesInvalidPin() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(PendingState.INVALID_PIN, signIn(AuthRepository(context), "0000"))
    }

    @Test
    fun missingPinIsAskedFor() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(PendingState.PIN_REQUIRED, signIn(AuthRepository(context), null))
    }

    private fun jwt(): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val exp = System.currentTimeMillis() / 1000 + 3600
        val payload = """{"sub":"user-7","exp":$exp,"aud":"client-1","iss":"https://idp.example/pool-1"}"""
        return encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
            encoder.encodeToString(payload.toByteArray()) + ".sig"
    }
}
