/*
 * Sends one HTTP request per call and returns its status and Retry-After seconds as a SendResult,
 * while a size-capped copy of the response body goes into a per-thread slot. send clears that slot
 * first, so a caller must read lastResponseBody after send returns and before the same thread
 * sends again. Any failure, including a URL that is not https, gives status -1 with no retry hint.
 */
package app.telemetry

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** HTTPS-only request: redirects refused, timeouts set, bounded response-body read. */
object HttpRequests {

    /**
     * Caps the bytes kept from every response body, successful or not, despite the name.
     */
    private const val MAX_ERROR_BODY_BYTES = 16 * 1024

    /** Response body read by the calling thread's last request, or null if none was read. */
    @JvmField val lastResponseBody = ThreadLocal<String?>()

    @JvmStatic
    fun send(method: String, url: String, body: String?): SendResult {
        // Cleared first so that a failed call, or one with no body, never shows the previous
        // request's body.
        lastResponseBody.set(null)
        if (!url.startsWith("https://")) return SendResult(-1, null)
        return try {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = method
                conn.connectTimeout = 30_000
                conn.readTimeout = 30_000
                conn.useCaches = false
                conn.instanceFollowRedirects = false
                if (body != null) {
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "text/plain;charset=UTF-8")
                    val bytes = body.toByteArray(Charsets.UTF_8)
                    // A fixed length makes the request carry a Content-Length header rather than
                    // using chunked transfer.
                    conn.setFixedLengthStreamingMode(bytes.size)
                    conn.outputStream.use { it.write(bytes) }
                }
                val status = conn.responseCode
                // Only a whole-number seconds value parses; the HTTP-date form or junk gives null.
                val retryAfter = conn.getHeaderField("Retry-After")?.trim()?.toLongOrNull()
                lastResponseBody.set(runCatching {
                    val stream = if (status >= 400) conn.errorStream else conn.inputStream
                    stream?.use { input ->
                        val out = ByteArrayOutputStream()
                        val buf = ByteArray(4096)
                        var total = 0
                        while (total < MAX_ERROR_BODY_BYTES) {
                            val n = input.read(buf)
                            if (n < 0) break
                            // Trims the last chunk so the total stops exactly at the cap: with
                            // 16380 bytes kept and 4096 read, only 4 are written.
                            val take = minOf(n, MAX_ERROR_BODY_BYTES - total)
                            out.write(buf, 0, take)
                            total += take
                        }
                        out.toString("UTF-8")
                    }
                }.getOrNull())
                SendResult(status, retryAfter)
            } catch (e: Exception) {
                SendResult(-1, null)
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            SendResult(-1, null)
        }
    }
}
