package app.storage2

internal suspend fun OrderClient.orderGet(url: String): ByteArray? {
    // If the session provider throws, the request still goes out with a null token.
    val token = runCatching { sessionProvider() }.getOrNull()
    return requestWithRetry("GET", url) { orderRequest(url, token) }
}
