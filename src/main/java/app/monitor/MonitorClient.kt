/*
 * Keeps one WebSocket to the cloud open at a time. sync builds each attempt from the url and
 * token, publishes the connection state, and suspends until that socket closes or fails. It then
 * waits with a growing backoff before retrying, for as long as running stays true. Frames that
 * parse update lines. disconnect clears running and closes the current socket, so the loop ends
 * after its attempt.
 */
package app.monitor

import app.network.NetworkModule
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The cloud source of the lines: a WebSocket to [url] authorised with [token] that carries
 * CloudFrame JSON. [sync] keeps it connected while [running], waiting longer after each failed
 * attempt; [disconnect] stops it.
 */
class MonitorClient @JvmOverloads constructor(
    @JvmField val scope: CoroutineScope,
    private val network: NetworkModule = NetworkModule.INSTANCE,
) {
    @JvmField @Volatile var url: String? = null
    @JvmField @Volatile var token: String? = null
    /**
     * Callers set url, token and running before calling sync; this class only ever clears running.
     */
    @JvmField @Volatile var running: Boolean = false
    /**
     * Counts consecutive failed attempts; onOpen resets it to 0, so a successful connection
     * restarts the backoff.
     */
    @JvmField @Volatile var attempts: Int = 0

    @JvmField val state = MutableStateFlow(ConnectionState.Disconnected)
    @JvmField val lines = MutableStateFlow<List<String>?>(null)

    @Volatile private var socket: WebSocket? = null

    fun disconnect() {
        running = false
        // Code 1000 is a normal closure. Closing lets the listener complete the awaited signal,
        // and sync then sees running is false and leaves its loop.
        socket?.close(1000, null)
        socket = null
        state.value = ConnectionState.Disconnected
    }

    suspend fun sync() {
        while (running) {
            // Local copies give each attempt one consistent url and token; a change takes effect
            // on the next attempt.
            val url = url
            val token = token
            if (url == null || token == null) {
                running = false
                state.value = ConnectionState.Disconnected
                return
            }
            state.value = ConnectionState.Connecting
            // Completed by either onClosed or onFailure, and whichever comes first ends the
            // attempt.
            val closed = CompletableDeferred<Unit>()
            val request = Request.Builder().url(url).header("Authorization", "Bearer $token").build()
            val webSocket = network.client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    attempts = 0
                    state.value = ConnectionState.Connected
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = runCatching {
                        network.json.decodeFromString(CloudFrame.Companion.serializer(), text) as CloudFrame
                    }.getOrNull() ?: return
                    @Suppress("UNCHECKED_CAST")
                    (frame.lines as List<String>?)?.let { lines.value = it }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    // Answering the peer's close frame finishes the close handshake, after which
                    // onClosed fires.
                    webSocket.close(1000, null)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    closed.complete(Unit)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    closed.complete(Unit)
                }
            })
            socket = webSocket
            try {
                closed.await()
            } finally {
                // cancel also runs when the await itself is cancelled. The identity check keeps
                // the field from being cleared if disconnect or another attempt has already
                // replaced it.
                webSocket.cancel()
                if (socket === webSocket) socket = null
            }
            if (!running) break
            state.value = ConnectionState.Disconnected
            attempts++
            delay(backoffMillis(attempts))
        }
    }

    /**
     * attempts is incremented before the delay, so the first retry waits 1000 shl 1 = 2000 ms,
     * then 4000, 8000 and 16000. From the fifth retry on, the shift is capped at 5, giving 32000,
     * which is clamped to 30000 ms.
     */
    private fun backoffMillis(attempt: Int): Long = minOf(30_000L, 1_000L shl minOf(attempt, 5))
}
