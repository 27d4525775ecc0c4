package app.storage2

internal suspend fun OrderClient.orderGet(url: String): ByteArray? {
    // If the token provider throws, the request still goes out with a null token.
    val token = runCatching { tokenProvider() }.getOrNull()
    return requestWithRetry("GET", url) { orderRequest(url, token) }
}
