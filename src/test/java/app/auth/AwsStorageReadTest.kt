/*
 * Signs a device code in on the primary brand, stores a profile object in the test backend, and
 * reads it back through the repository's storage provider from the data bucket. The object is
 * written under the user's sub but read under getOwnerId(), so the match shows that an owner
 * session's owner id is its own subject. A read of an absent key must fail with an exception
 * rather than return nothing.
 */
package app.auth

import android.app.Application
import app.auth.cognito.CognitoServiceException
import app.auth.login.CodeLoginClient
import backend.Backend
import brand.routing.BrandRegistry
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An AWS session reads its owner's data from S3 with the storage session's credentials. */
@RunWith(StandInBackendRunner::class)
@Config(application = Application::class)
class AwsStorageReadTest {
    @Test
    fun ownerProfileIsReadAndAMissingObjectIsNoSuchKey() = runBlocking {
        val backend = Backend.start()
        val user = backend.addDeviceCode("S3-1", null, "s3owner@branda.example")
        val repository = AuthRepository(RuntimeEnvironment.getApplication())
        val client = CodeLoginClient(listOf("https://c.branda.example/auth/code-login"), OkHttpClient(), Json, BrandRegistry.primaryBrand, repository)
        assertTrue(PinLoginCall(client, "S3-1", null)() is SignedInState)
        val profile = """{"locations":{"L1":{"name":"Main hall","active":true}}}"""
        backend.storeObject("users/${user.sub}/userprofile.json", profile.toByteArray())

        val store = repository.getProviderOrCreate()
        assertEquals(profile, store.read(repository.getDataBucket(), "users/${repository.getOwnerId()}/userprofile.json"))
        val missing = runCatching { store.read(repository.getDataBucket(), "users/${user.sub}/nothing.json") }.exceptionOrNull()
        // The error code and the HTTP status both come from the thrown exception; the cast fails
        // the test if anything else was thrown, or nothing was.
        assertEquals("NoSuchKey", (missing as CognitoServiceException).errorCode)
        assertEquals(404, missing.statusCode)
    }
}
