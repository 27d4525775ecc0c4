package cloud

import okhttp3.OkHttpClient

/**
 * The YC storage of a brand: objects are read through URLs presigned by the brand API at
 * [baseUrl], with the session's token from [tokenProvider].
 */
class YcStorage(
    val tokenProvider: suspend () -> String?,
    val baseUrl: String,
    val client: OkHttpClient,
)
