/*
 * Runs PairDevice against a TestBridge on localhost to check its three outcomes. A matching
 * fingerprint and PIN give PairSuccess with the bridge's config, a wrong PIN gives the
 * PairForbidden singleton, and a wrong fingerprint gives PairBridgeError.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.bridge.PairBridgeError;
import app.bridge.PairForbidden;
import app.bridge.PairSuccess;
import app.bridge.TestBridge;
import app.network.NetworkModule;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class PairDeviceTest {
    @Test public void postsThePinToThePinnedBridgeAndKeepsItsToken() throws Exception {
        try (TestBridge bridge = new TestBridge()) {
            // A lower-cased fingerprint and a PIN padded with spaces still pair, so both are
            // normalised before they are compared and posted.
            Object paired = pair(bridge.code.toLowerCase(), " 1234 ", bridge.port);
            // The bridge's token tok-1 is kept in the resulting config, along with its port, host
            // and code.
            assertEquals(new BridgeConfig(bridge.port, "127.0.0.1", "tok-1", bridge.code), ((PairSuccess) paired).config);
            assertSame(PairForbidden.INSTANCE, pair(bridge.code, "9999", bridge.port));
            // For a fingerprint mismatch, detail carries the code the bridge actually presented.
            assertEquals(bridge.code, ((PairBridgeError) pair("00AA", "1234", bridge.port)).detail);
        }
    }

    /**
     * The PairDevice instance is passed as the coroutine block, so runBlocking invokes it and
     * returns its result on the calling thread.
     */
    private static Object pair(String fingerprint, String pin, int port) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new PairDevice(fingerprint, pin, "127.0.0.1", port, NetworkModule.INSTANCE, null));
    }
}
