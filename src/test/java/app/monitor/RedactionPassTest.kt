/*
 * Checks that RedactionPass.runBridge connects to a TestBridge using the BridgeConfig set on the
 * pass and publishes the bridge's lines on localLines. runBridge runs as a child of the test's
 * runBlocking scope, so it must be cancelled before the test can finish.
 */
package app.monitor

import android.app.Application
import app.bridge.TestBridge
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: coroutine debug recovery looks up android.os.Build, which a plain JVM can't load.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedactionPassTest {
    @Test
    fun readsTheLinesFromThePairedBridgesStream() = runBlocking {
        TestBridge().use { bridge ->
            val pass = RedactionPass(this)
            // bridgeConfig must be set before runBridge starts, since that is where it finds the
            // bridge's address and token.
            pass.bridgeConfig = BridgeConfig(bridge.port, "127.0.0.1", "tok-1", bridge.code)
            val job = launch { pass.runBridge() }
            // localLines holds null until the first frame arrives, hence filterNotNull.
            val lines = withTimeout(10_000) { pass.localLines.filterNotNull().first() }
            assertEquals(listOf("Latte 3.50", "Total 3.50"), lines)
            // runBlocking waits for its children, so without the cancel the test would not return.
            job.cancel()
        }
    }
}
