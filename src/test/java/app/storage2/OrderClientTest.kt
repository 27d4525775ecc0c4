/*
 * Exercises OrderClient.orderGet in two ways. First it signs in through CodeLoginClient against
 * the runner's Backend and reads a stored order with the resulting session. Then it uses a local
 * HttpServer to show how failing statuses are retried. Both tests build OrderClient from the
 * primary brand, an ExitKind over an AuthRepository, and a base URL; orderGet takes the full URL,
 * built from ordersUrl.
 */
package app.storage2

import android.app.Application
import app.auth.AuthRepository
import app.auth.ExitKind
import app.auth.PinLoginCall
import app.auth.SignedInState
import app.auth.StandInBackendRunner
import app.auth.cognito.OrderApiException
import app.auth.login.CodeLoginClient
import app.storage.ObjectNotFoundException
import backend.Backend
import brand.routing.BrandRegistry
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** The order-ingest client (nothing in the app calls it yet), against the stand-in backend. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class OrderClientTest {
    @Test
    fun anOrderIsReadWithTheSessionTokenAndAMissingOneIsNotFound() = runBlocking {
        // Starts the Backend, registers a device code without a PIN and stores an object, so
        // sign-in and the read both go to it.
        val backend = Backend.start()
        backend.addDeviceCode("ORD-1", null, "orders@branda.example")
        val repository = AuthRepository(RuntimeEnvironment.getApplication())
        val login = CodeLoginClient(listOf("https://c.branda.example/auth/code-login"), OkHttpClient(), Json, BrandRegistry.primaryBrand, repository)
        // Signing in first leaves the session in the repository, which OrderClient then uses for
        // the token.
        assertTrue(PinLoginCall(login, "ORD-1", null)() is SignedInState)
        // Stored under orders/o-1, which the client reaches as ordersUrl/o-1.
        backend.storeObject("orders/o-1", """{"id":"o-1"}""".toByteArray())

        val brand = BrandRegistry.primaryBrand
        // The base URL here ends in a slash, while the second test passes one without.
        val client = OrderClient(brand, ExitKind(repository, null, 7), OkHttpClient(), brand.apiBase + "/")
        assertEquals("""{"id":"o-1"}""", String(client.orderGet("${client.ordersUrl}/o-1")!!))
        val missing = runCatching { client.orderGet("${client.ordersUrl}/o-2") }.exceptionOrNull()
        // A missing order raises ObjectNotFoundException keyed by the full URL, not by the order
        // id.
        assertEquals("${client.ordersUrl}/o-2", (missing as ObjectNotFoundException).key)
    }

    @Test
    fun aTransientStatusIsRetriedOnceWithinASecondAndOthersAreNot() = runBlocking {
        val calls = AtomicInteger()
        // A var captured by the handler, so the test can switch the server's reply partway
        // through.
        var status = 503
        // A loopback server on a free port, answering every path.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            calls.incrementAndGet()
            // The error field echoes the status, so the test can check that the client reads the
            // error from the body.
            val body = """{"error":"status $status"}""".toByteArray()
            ex.sendResponseHeaders(status, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val client = OrderClient(BrandRegistry.primaryBrand, ExitKind(AuthRepository(RuntimeEnvironment.getApplication()), null, 7), OkHttpClient(), "http://127.0.0.1:${server.address.port}")
            val started = System.nanoTime()
            // A 503 ends as OrderApiException after two calls, so it is tried once more.
            val busy = runCatching { client.orderGet("${client.ordersUrl}/o-1") }.exceptionOrNull() as OrderApiException
            assertEquals(503, busy.code)
            assertEquals(2, calls.get())
            // The call, the retry and any wait between them take under 1000 ms in total.
            assertTrue((System.nanoTime() - started) / 1_000_000 < 1_000)

            status = 400
            calls.set(0)
            val refused = runCatching { client.orderGet("${client.ordersUrl}/o-1") }.exceptionOrNull() as OrderApiException
            // A 400 is not retried and keeps the body's error text.
            assertEquals(400 to "status 400", refused.code to refused.error)
            assertEquals(1, calls.get())
        } finally {
            // In finally, so a failed assertion still frees the port.
            server.stop(0)
        }
    }
}
