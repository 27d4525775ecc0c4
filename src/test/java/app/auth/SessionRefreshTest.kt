/*
 * Exercises the refresh paths of AuthRepository.getIdToken on sessions that are signed in fresh
 * for each test. The first test shifts ClockSkew by reading the Date header from a local one-shot
 * HTTP server, so the current tokens look nearly expired and a call that does not force a refresh
 * still refreshes. The other tests revoke the YC refresh token or throttle refreshes at the
 * backend, then check whether the stored session survives. ClockSkew and the repository's block
 * map are shared across the JVM, so the tests put both back.
 */
package app.auth

import android.app.Application
import app.auth.login.CodeLoginClient
import app.storage2.AuthHttpClient
import app.storage2.logout
import app.time.ClockSkew
import backend.Backend
import brand.routing.BrandInfo
import brand.routing.BrandRegistry
import brand.routing.Circuit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.concurrent.thread
import java.net.InetAddress
import java.net.ServerSocket
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Refreshing the session on the AWS and YC circuits, against the stand-in backend. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class SessionRefreshTest {
    private val backend = Backend.start()

    @After
    fun resetClock() {
        // The offset is shared across the process; left at 59 minutes, it would make later tests'
        // tokens look close to expiry.
        ClockSkew.offsetMs = 0L
    }

    /**
     * Registers the code without a PIN, then signs a new repository in on the given brand and
     * returns it for the test to inspect.
     */
    private fun signIn(code: String, brand: BrandInfo): AuthRepository = runBlocking {
        backend.addDeviceCode(code, null, "$code@example.com")
        val repository = AuthRepository(RuntimeEnvironment.getApplication())
        val client = CodeLoginClient(listOf("https://c.branda.example/auth/code-login"), OkHttpClient(), Json, brand, repository)
        assertTrue(PinLoginCall(client, code, null)() is SignedInState)
        repository
    }

    @Test
    fun serverClockAheadMakesTheSessionExpiringAndItsRefreshKeepsTheRefreshToken() = runBlocking {
        val repository = signIn("AWS-1", BrandRegistry.primaryBrand)
        val before = repository.sessionStore.load()!!

        // An auth API whose clock is 59 minutes ahead: the one-hour tokens now expire within two minutes.
        // (A raw socket, because the JDK's HttpServer writes its own Date header.)
        val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        // Serves exactly one connection. It reads the request head up to the blank line, keeps
        // Content-Length (matched case-insensitively), and drains that many characters of body. It
        // then answers 200 with a Date 59 minutes ahead.
        thread {
            server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                var length = 0
                while (true) {
                    val line = input.readLine()
                    // readLine returns an empty string at the blank line after the headers and
                    // null if the client closes early; either one ends the header loop.
                    if (line.isNullOrEmpty()) break
                    if (line.startsWith("Content-Length:", true)) length = line.substringAfter(':').trim().toInt()
                }
                repeat(length) { input.read() }
                val date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(59))
                socket.getOutputStream().write(
                    "HTTP/1.1 200 OK\r\nDate: $date\r\nContent-Type: application/json\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}".toByteArray()
                )
            }
        }
        // A YC brand pointed at the local server. The Date on logout's response is what moves
        // ClockSkew; the token sent with it plays no part.
        val ahead = BrandInfo("ahead.example", "http://127.0.0.1:${server.localPort}/", "", Circuit.YC, "", "", "", "", "", "", "", "")
        AuthHttpClient(ahead).logout("unused")
        server.close()
        // Checking for 58 minutes rather than 59 leaves room for the time the exchange took and
        // for the Date header's whole-second precision.
        assertTrue(ClockSkew.offsetMs > 58 * 60_000L)

        // false does not force a refresh, so the new token can only come from the skew pushing
        // expiry into the refresh window.
        val idToken = repository.getIdToken(false)
        val after = repository.sessionStore.load()!!
        assertNotEquals(before.idToken, idToken)
        assertEquals(idToken, after.idToken)
        // The token service leaves the refresh token out of its answer; the session keeps its own.
        assertEquals(before.refreshToken, after.refreshToken)
    }

    @Test
    fun revokedRefreshTokenClearsTheSession() = runBlocking {
        val repository = signIn("YC-1", BrandRegistry.ycBrand)
        val tokens = repository.sessionStore.load()!!
        assertEquals(Circuit.YC, tokens.circuit())
        // Revokes the refresh token at the brand's logout endpoint directly, without going through
        // the repository.
        AuthHttpClient(BrandRegistry.ycBrand).logout(tokens.refreshToken!!)

        // A forced refresh with the revoked token yields null and also wipes the stored session.
        assertNull(repository.getIdToken(true))
        assertNull(repository.sessionStore.load())
        assertFalse(repository.isSignedIn())
    }

    @Test
    fun throttledRefreshKeepsTheSessionAndSendsNoneFor30Seconds() = runBlocking {
        val repository = signIn("YC-2", BrandRegistry.ycBrand)
        backend.setRefreshThrottled(true)
        try {
            // While throttled, the forced refresh gives null. The finally block lifts the throttle
            // even if the assertion fails, so later tests find the backend usable.
            assertNull(repository.getIdToken(true))
        } finally {
            backend.setRefreshThrottled(false)
        }
        // Unlike a revoked token, throttling leaves the stored session in place.
        assertNotNull(repository.sessionStore.load())
        // The throttle is already off, yet this second forced call still gets null, because the
        // repository is now holding refreshes back itself.
        assertNull(repository.getIdToken(true))
        // The block is the JVM's: lifted for the tests that follow.
        (AuthRepository::class.java.getDeclaredField("blockedUntil").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
