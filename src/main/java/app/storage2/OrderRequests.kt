package app.storage2

import okhttp3.Request

/** A GET of [url], with the session's bearer [token] when there is one. */
internal fun OrderClient.orderRequest(url: String, token: String?): Request =
    Request.Builder().url(url).apply {
        if (token != null) header("Authorization", "Bearer $token")
    }.get().build()
