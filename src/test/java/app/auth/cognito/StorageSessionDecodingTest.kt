package app.auth.cognito

import com.lanmevia.auth.aws.StorageSessionBroker
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StorageSessionDecodingTest {
    @Test
    fun brokerAnswerDecodesThroughItsCompanionSerializer() {
        val json = Json { ignoreUnknownKeys = true; isLenient = true }
        val parsed = json.decodeFromString<StorageSessionBroker.SessionResponse>(
            """{"cloud":"aws","tenantId":"o1","extra":1,"credentials":{"accessKeyId":"AK","sessionToken":"ST"},"expiresIn":900}"""
        )
        assertEquals("aws", parsed.cloud)
        assertEquals(900L, parsed.expiresIn)
        assertEquals("AK", parsed.credentials!!.accessKeyId)
        assertEquals("", parsed.credentials!!.secretAccessKey)
        assertNull(parsed.credentials!!.expiration)
    }
}
