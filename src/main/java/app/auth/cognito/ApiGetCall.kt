package app.auth.cognito

internal class ApiGetCall(private val client: S3Client, private val tenantId: String, private val token: String) {
    suspend operator fun invoke(): ByteArray? {
        // Sends a GET with no extra headers for this tenant.
        return client.executeRequest("GET", tenantId, token, emptyMap(), StringMapper.RESPONSE_BYTES)
    }
}
