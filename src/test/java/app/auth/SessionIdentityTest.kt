/*
 * Signs one AuthRepository in with device codes on different brands and checks what the session
 * reports: subject, owner id, owner pair, data bucket and endpoint. A later sign-in on the same
 * repository replaces the earlier session, so the YC checks see the staff code's owner together
 * with the YC brand's settings. The second test feeds bucket and key pairs to
 * WriterMetadataResolver under staff and owner sessions and compares the metadata fields and tag
 * it returns, or null where none applies.
 */
package app.auth

import android.app.Application
import app.auth.cognito.AwsCredentials
import app.auth.cognito.ResolvedS3Credentials
import app.auth.login.CodeLoginClient
import backend.Backend
import brand.routing.BrandHolder
import brand.routing.BrandInfo
import brand.routing.BrandRegistry
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Whose data a session works on and which brand it uses, and the writer metadata (which nothing in the app calls yet). */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class SessionIdentityTest {
    private val backend = Backend.start()
    private val repository = AuthRepository(RuntimeEnvironment.getApplication())

    /**
     * Every sign-in goes through the one repository field, without a PIN, and fails the test
     * unless it ends signed in.
     */
    private fun signIn(code: String, brand: BrandInfo) = runBlocking {
        val client = CodeLoginClient(listOf("https://c.branda.example/auth/code-login"), OkHttpClient(), Json, brand, repository)
        assertTrue(PinLoginCall(client, code, null)() is SignedInState)
    }

    @Test
    fun aStaffSessionWorksOnItsOwnersDataAndTheBrandFollowsTheCircuit() = runBlocking {
        // owner(...) and employee(...) make the code staff of owner-7 with the role waiter, while
        // the session's subject stays the staff user's own sub.
        val staff = backend.addDeviceCode("ID-1", null, "id1@brandb.example").owner("owner-7").employee("waiter")
        signIn("ID-1", BrandRegistry.awsBrand)
        assertEquals(staff.sub, repository.getSubject())
        assertEquals("owner-7", repository.getOwnerId())
        assertEquals(staff.sub to "owner-7", repository.resolveOwnerPair())
        assertEquals(BrandRegistry.awsBrand.dataBucket, repository.getDataBucket())
        // AWS sessions always use the default brand's endpoint.
        assertEquals(BrandRegistry.defaultBrand.endpoint, repository.getEndpoint())

        signIn("ID-1", BrandRegistry.ycBrand)
        assertEquals("owner-7", repository.getOwnerId())
        // The YC circuit gives no owner pair, even though the owner id is still known.
        assertNull(repository.resolveOwnerPair())
        assertEquals(BrandRegistry.ycBrand.endpoint, repository.getEndpoint())
        // loadSessionState also sets BrandHolder.currentBrand, which the next line reads.
        repository.loadSessionState()
        assertEquals(BrandRegistry.ycBrand, BrandHolder.currentBrand)
    }

    @Test
    fun objectsUnderUsersGetTheWritersMetadata() = runBlocking {
        val staff = backend.addDeviceCode("WM-1", null, "wm1@branda.example").owner("owner-8").employee("waiter")
        val owner = backend.addDeviceCode("WM-2", null, "wm2@branda.example")
        val creds = AwsCredentials(null, "AKIA", "secret", "token")
        val resolve = WriterMetadataResolver(repository)

        signIn("WM-1", BrandRegistry.primaryBrand)
        // With a false flag a staff session gets a null tag; the call below passes true and gets
        // the staff sub as the tag.
        val own = ResolvedS3Credentials(creds, false)
        val written = resolve("data.branda", "users/owner-8/locations/L1/o1.order.create.json", own)!!
        assertEquals(
            mapOf("writer-sub" to staff.sub, "writer-role" to "waiter", "writer-via" to "signal", "writer-name" to "wm1@branda.example"),
            written.fields,
        )
        assertNull(written.tag)
        // A leading slash on the key is accepted, and the key still counts as under users/.
        assertEquals(staff.sub, resolve("data.branda", "/users/owner-8/userprofile.json", ResolvedS3Credentials(creds, true))!!.tag)
        // Keys outside users/ get no metadata at all.
        assertNull(resolve("data.branda", "orders/o1.json", own))

        signIn("WM-2", BrandRegistry.primaryBrand)
        val byOwner = resolve("data.branda", "users/${owner.sub}/userprofile.json", own)!!
        assertEquals("owner" to "admin", byOwner.fields["writer-role"] to byOwner.fields["writer-via"])
        // For the owner, the tag is set even with the same false flag that left staff without one.
        assertEquals(owner.sub, byOwner.tag)

        signIn("WM-2", BrandRegistry.ycBrand)
        // On the YC brand, with its own bucket, the resolver returns null.
        assertNull(resolve("data.brandb-ru.example", "users/${owner.sub}/userprofile.json", own))
    }
}
