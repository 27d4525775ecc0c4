/*
 * Runs a one-shot WebSocket server on a loopback port and points RedactionPass's cloud client at
 * it. Feeding StateCollector a pair in which both connections are disconnected, with a token set,
 * must make the client connect. The server checks the Bearer token, completes the handshake and
 * sends one frame of lines. The test then waits for those lines and the Connected state.
 */
package app.monitor

import android.app.Application
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import java.util.Base64
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonitorClientTest {
    @Test
    fun aDisconnectedCloudWithATokenConnectsAndItsLinesShow() = runBlocking {
        // Port 0 lets the system choose a free port; the backlog of 1 fits the single accept
        // below.
        val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        // A WebSocket endpoint that answers the token "cloud-1" with one CloudFrame.
        thread(isDaemon = true) {
            server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                // Reads request header lines up to the blank line that ends them.
                val headers = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }.toList()
                val key = headers.first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
                // A failed check throws only in this thread; the socket then closes, and the test
                // fails by timing out at withTimeout.
                check(headers.any { it == "Authorization: Bearer cloud-1" })
                // The handshake accept value: SHA-1 over the client key joined to the fixed
                // WebSocket GUID, Base64-encoded.
                val accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
                val out = socket.getOutputStream()
                out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
                val frame = """{"type":"lines","lines":["Tea 2.00"]}""".toByteArray()
                // One unmasked frame whose single length byte holds frame.size, which only works
                // while the payload stays under 126 bytes.
                out.write(byteArrayOf(0x81.toByte(), frame.size.toByte()) + frame)
                out.flush()
                // Blocks until the client sends or closes, so use does not close the socket before
                // the frame is read.
                socket.getInputStream().read()
            }
        }
        val pass = RedactionPass(this)
        // The token must be set before the state is emitted, or there is nothing to authenticate
        // the connection with.
        pass.token = "cloud-1"
        pass.client.url = "ws://127.0.0.1:${server.localPort}/display"
        // Index 2 takes the pair of connection states, as in StateCollectorTest.
        StateCollector(pass, 2).emit(ConnectionState.Disconnected to ConnectionState.Disconnected)
        // The lines flow starts as null; the first non-null value is the server's frame, with a
        // 10-second cap.
        val lines = withTimeout(10_000) { pass.client.lines.filterNotNull().first() }
        assertEquals(listOf("Tea 2.00"), lines)
        assertEquals(ConnectionState.Connected, pass.client.state.value)
        // Disconnects before the server closes, so the daemon thread's blocking read returns.
        pass.client.disconnect()
        server.close()
    }
}
