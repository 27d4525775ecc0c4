package app.monitor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The four jobs that PairingViewModel.applyLocation starts once under the manager's scope. Each
// takes the manager and the (unused) completion the view model passes.

/** Chooses the source of the lines from the bridge and cloud connection states. */
class StatusCollector(private val manager: RedactionPass, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.collectStates()
}

/** Keeps the stream of the paired bridge open. */
class BridgeCollector(private val manager: RedactionPass, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.runBridge()
}

/** Shows the cloud's lines while the cloud is the source. */
class LocationCollector(private val manager: RedactionPass, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.collectCloudLines()
}

/** Shows the bridge stream's lines. */
class EventCollector(private val manager: RedactionPass, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.collectLocalLines()
}
