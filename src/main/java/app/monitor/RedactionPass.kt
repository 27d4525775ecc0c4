package app.monitor

import app.bridge.BridgeException
import app.bridge.BridgeHttp
import app.network.NetworkModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Moves the lines to show from their source to [lines]: the paired bridge's event stream when it
 * is connected, else the cloud [client]; [mode] tells which one is used (see StateCollector).
 */
class RedactionPass @JvmOverloads constructor(
    @JvmField val scope: CoroutineScope,
    private val network: NetworkModule = NetworkModule.INSTANCE,
) {
    @JvmField val lines = MutableStateFlow<List<String>>(emptyList())
    @JvmField val mode = MutableStateFlow(SyncMode.NONE)
    @JvmField val client = MonitorClient(scope, network)

    /** The cloud token; the cloud connection starts once it is known. */
    @JvmField @Volatile var token: String? = null
    @JvmField @Volatile var locationId: String? = null
    @JvmField @Volatile var started: Boolean = false
    @JvmField @Volatile var job: Job? = null

    /** Connection state of the bridge stream. */
    @JvmField val localState = MutableStateFlow(ConnectionState.Disconnected)
    /**
     * The latest lines from the bridge stream, each event counted: a stream opened again sends the
     * same lines as before, and they must replace what the cloud showed meanwhile.
     */
    @JvmField val localLines = MutableSharedFlow<List<String>?>(1, 0, BufferOverflow.DROP_OLDEST)
    /** The code of a certificate the paired bridge now presents instead of its own, or null. */
    @JvmField val certificateChanged = MutableStateFlow<String?>(null)

    private val bridgeFlow = MutableStateFlow<BridgeConfig?>(null)

    /** The paired bridge, or null for cloud only; a change reconnects the stream. */
    var bridgeConfig: BridgeConfig?
        get() = bridgeFlow.value
        set(value) {
            bridgeFlow.value = value
        }

    /** Chooses the source from both connection states (StateCollector kind 2). */
    suspend fun collectStates() {
        @Suppress("UNCHECKED_CAST")
        val pair = CombineStatesJob(3, null) as suspend (ConnectionState, ConnectionState) -> Pair<ConnectionState, ConnectionState>
        combine(localState, client.state, pair).collect(StateCollector(this, 2))
    }

    /** Bridge lines to the screen (StateCollector kind 0). */
    suspend fun collectLocalLines() {
        localLines.collect(StateCollector(this, 0))
    }

    /** Cloud lines to the screen while the cloud is the source (StateCollector kind 1), again when it becomes the source. */
    suspend fun collectCloudLines() {
        combine(client.lines, mode) { cloud, _ -> cloud }.collect(StateCollector(this, 1))
    }

    /** Keeps the stream of the paired bridge open, reconnecting after a pause when it ends. */
    suspend fun runBridge() {
        bridgeFlow.collectLatest { config ->
            localState.value = ConnectionState.Disconnected
            if (config == null) return@collectLatest
            var attempts = 0
            while (true) {
                localState.value = ConnectionState.Connecting
                try {
                    readStream(config) { attempts = 0 }
                } catch (e: IOException) {
                    val changed = bridgeExceptionIn(e)
                    if (changed != null) {
                        // The bridge presents another certificate: stop until it is paired again.
                        certificateChanged.value = changed.detail
                        localState.value = ConnectionState.Disconnected
                        return@collectLatest
                    }
                }
                localState.value = ConnectionState.Disconnected
                attempts++
                delay(minOf(30_000L, 1_000L shl minOf(attempts, 5)))
            }
        }
    }

    /** Reads `GET /stream` (server-sent events whose data is SseEnvelope JSON) until it ends. */
    private suspend fun readStream(config: BridgeConfig, onOpen: () -> Unit) = coroutineScope {
        val http = BridgeHttp.pinnedClient(network.client.newBuilder().readTimeout(0, TimeUnit.MILLISECONDS).build(), config.fingerprint)
        val request = Request.Builder()
            .url(BridgeHttp.baseUrl(config.port, config.host, config.fingerprint) + "/stream")
            .header("Authorization", "Bearer " + config.token)
            .header("Accept", "text/event-stream")
            .build()
        val call = http.newCall(request)
        // A blocking read does not see cancellation: cancelling the call ends it.
        val watcher = launch {
            try {
                awaitCancellation()
            } finally {
                call.cancel()
            }
        }
        try {
            withContext(Dispatchers.IO) {
                call.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                    localState.value = ConnectionState.Connected
                    onOpen()
                    val source = response.body!!.source()
                    val data = StringBuilder()
                    while (true) {
                        val line = source.readUtf8Line() ?: break
                        if (line.startsWith("data:")) {
                            if (data.isNotEmpty()) data.append('\n')
                            data.append(line.substring(5).removePrefix(" "))
                        } else if (line.isEmpty() && data.isNotEmpty()) {
                            onEvent(data.toString())
                            data.setLength(0)
                        }
                    }
                }
            }
        } finally {
            watcher.cancel()
        }
    }

    private fun onEvent(data: String) {
        val envelope = runCatching {
            network.json.decodeFromString(SseEnvelope.Companion.serializer(), data) as SseEnvelope
        }.getOrNull() ?: return
        @Suppress("UNCHECKED_CAST")
        (envelope.data?.lines as List<String>?)?.let { localLines.tryEmit(it) }
    }

    private fun bridgeExceptionIn(error: Throwable): BridgeException? {
        var cause: Throwable? = error
        var depth = 0
        while (cause != null && depth < 10) {
            if (cause is BridgeException) return cause
            cause.suppressed.firstOrNull { it is BridgeException }?.let { return it as BridgeException }
            cause = cause.cause
            depth++
        }
        return null
    }

    companion object {
        /**
         * Observes both sources of [pass] until cancelled: the four collectors that
         * PairingViewModel.applyLocation starts as jobs, run together (ServiceContinuation is the
         * hand-written frame of this call).
         */
        @JvmStatic
        suspend fun observe(pass: RedactionPass) {
            coroutineScope {
                launch { pass.collectStates() }
                launch { pass.runBridge() }
                launch { pass.collectCloudLines() }
                launch { pass.collectLocalLines() }
            }
        }
    }
}
