package app.auth.cognito

internal class ApiGetCall(private val client: S3Client, private val bucket: String, private val key: String) {
    suspend operator fun invoke(): ByteArray? {
        // Sends a GET with no extra headers for this object.
        return client.executeRequest("GET", bucket, key, emptyMap(), StringMapper.RESPONSE_BYTES)
    }
}
