/*
 * Checks the self-updater end to end. A newer APK published on the test backend is downloaded byte
 * for byte, reported as ready and handed to the package installer. A corrupted download throws
 * ChecksumException, and a version code that is not newer leaves the state UpToDate.
 */
package app.update

import android.app.Application
import app.auth.StandInBackendRunner
import backend.Backend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A newer published APK is fetched, verified and handed to the package installer; a bad one is refused. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class SelfUpdaterTest {
    @Test
    fun newerApkIsDownloadedVerifiedAndInstalled() {
        val app = RuntimeEnvironment.getApplication()
        // Patterned bytes, so a byte-for-byte comparison can catch a wrong or truncated download.
        val apk = ByteArray(100_000) { (it * 31).toByte() }
        // Version code 1_000_000, so the published APK is newer than the app.
        Backend.start().publishUpdate(app.packageName, 1_000_000, "9.9", apk)
        // Must be set up before check is called.
        SelfUpdater.install(app)

        SelfUpdater.check(true)

        val ready = SelfUpdater.state as ReadyUpdate
        assertEquals("9.9", ready.publishedApk.versionName)
        assertArrayEquals(apk, ready.file.readBytes())
        // Runs the installer handoff directly; afterwards the state stays ReadyUpdate and one
        // installer session exists.
        DispatchRunnable(0, ready, true).run()
        assertTrue(SelfUpdater.state is ReadyUpdate)
        assertEquals(1, app.packageManager.packageInstaller.allSessions.size)
    }

    @Test
    fun wrongChecksumIsRefusedAndTheSameVersionIsUpToDate() {
        val app = RuntimeEnvironment.getApplication()
        val backend = Backend.start()
        SelfUpdater.install(app)
        backend.publishUpdate(app.packageName, 1_000_001, "9.10", ByteArray(4_096) { it.toByte() })
        // Corrupts the published APK, so its checksum no longer matches and check throws.
        backend.corruptUpdate()
        assertThrows(ChecksumException::class.java) { SelfUpdater.check(true) }

        // Version code 0 is not newer, so the next check ends in UpToDate.
        backend.publishUpdate(app.packageName, 0, "1.0", ByteArray(16))
        SelfUpdater.check(true)
        assertTrue(SelfUpdater.state.toString(), SelfUpdater.state is UpToDate)
    }
}
