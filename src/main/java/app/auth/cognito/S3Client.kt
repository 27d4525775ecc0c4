/*
 * Each attempt runs the same path: executeRequest asks the CredentialSource for credentials, sign
 * turns them into a Signature V4 Authorization header, OkHttp sends the call on the IO dispatcher,
 * and a 2xx body goes to the caller's StringMapper. After a 403 the source's invalidate is called
 * before the next attempt, so the source must hand out fresh credentials afterwards.
 */
package app.auth.cognito

import app.time.ClockSkew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString.Companion.encodeUtf8
import java.io.IOException
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * S3 requests (path style, `https://s3.amazonaws.com/<bucket>/<key>`) signed with Signature V4 by
 * the credentials of [credentials]. Refused credentials are dropped and the request is sent once
 * more with fresh ones. S3 errors become [CognitoServiceException]s carrying the status and the
 * error code of the XML body (e.g. 404 `NoSuchKey`).
 */
class S3Client(
    private val credentials: CredentialSource,
    private val region: String = CognitoClient.DEFAULT_REGION,
    private val http: OkHttpClient = HttpClientHolder.getClient(),
) {
    /**
     * Returns the mapped body of the first 2xx answer; when the source has no credentials the call
     * ends with an IOException before any request is sent.
     */
    suspend fun <T> executeRequest(
        method: String,
        bucket: String,
        key: String,
        headers: Map<String, String>,
        mapper: StringMapper<T>,
    ): T {
        // Counts requests: attempt 1 gets 403, credentials are invalidated and attempt 2 runs; a
        // second 403 finds attempt equal to MAX_ATTEMPTS and is thrown, so at most two requests go
        // out.
        var attempt = 0
        while (true) {
            attempt++
            val creds = credentials.getCredentials()?.credentials ?: throw IOException("S3: no credentials for s3://$bucket/$key")
            val request = sign(method, bucket, key, headers, creds)
            val (status, body) = withContext(Dispatchers.IO) {
                // use closes the response once the whole body is read; a response without a body
                // counts as an empty array.
                http.newCall(request).execute().use { it.code to (it.body?.bytes() ?: ByteArray(0)) }
            }
            if (status in 200..299) return mapper.map(body)
            // The first <Code> element of the body, or null when there is none; it is read for
            // every non-2xx status.
            val code = Regex("<Code>([^<]+)</Code>").find(body.decodeToString())?.groupValues?.get(1)
            if (status == 403 && attempt < MAX_ATTEMPTS) {
                credentials.invalidate()
                continue
            }
            throw CognitoServiceException(code, status, code, "S3 $method s3://$bucket/$key: HTTP $status")
        }
    }

    private fun sign(method: String, bucket: String, key: String, headers: Map<String, String>, creds: AwsCredentials): Request {
        // The signing time is the device clock moved by ClockSkew.offsetMs, so x-amz-date and the
        // credential scope follow the corrected clock.
        val now = Instant.ofEpochMilli(System.currentTimeMillis() + ClockSkew.offsetMs)
        val amzDate = AMZ_DATE.format(now)
        val date = amzDate.substring(0, 8)
        // Slashes in the key stay literal; each segment between them is percent-encoded on its
        // own.
        val path = "/" + PercentEncoder.percentEncode(bucket) + "/" + key.split('/').joinToString("/") { PercentEncoder.percentEncode(it) }
        // A sorted map keeps header names in the order the canonical request needs; caller headers
        // are lower-cased into it and can replace these defaults.
        val signed = sortedMapOf(
            "host" to HOST,
            "x-amz-content-sha256" to EMPTY_SHA256,
            "x-amz-date" to amzDate,
        )
        if (creds.sessionToken.isNotEmpty()) signed["x-amz-security-token"] = creds.sessionToken
        headers.forEach { (name, value) -> signed[name.lowercase()] = value.trim() }
        val signedHeaders = signed.keys.joinToString(";")
        // Canonical request: method, path, empty query, header lines, signed names, then the
        // payload hash, which must equal the x-amz-content-sha256 value.
        val canonical = listOf(
            method, path, "", signed.entries.joinToString("") { "${it.key}:${it.value}\n" }, signedHeaders, EMPTY_SHA256,
        ).joinToString("\n")
        val scope = "$date/$region/s3/aws4_request"
        val toSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n${canonical.encodeUtf8().sha256().hex()}"
        // The signing key is derived in steps, each keyed by the previous result: the date, then
        // region, service and terminator.
        var signingKey = PercentEncoder.signWithKey("AWS4${creds.secretAccessKey}".encodeUtf8(), date)
        for (part in listOf(region, "s3", "aws4_request")) signingKey = PercentEncoder.signWithKey(signingKey, part)
        val signature = PercentEncoder.signWithKey(signingKey, toSign).hex()
        val builder = Request.Builder().url("https://$HOST$path").method(method, null)
        // Host is signed but not set here, since OkHttp adds it from the URL, which uses the same
        // HOST.
        signed.forEach { (name, value) -> if (name != "host") builder.header(name, value) }
        builder.header(
            "Authorization",
            "AWS4-HMAC-SHA256 Credential=${creds.accessKeyId}/$scope, SignedHeaders=$signedHeaders, Signature=$signature",
        )
        return builder.build()
    }

    private companion object {
        const val HOST = "s3.amazonaws.com"
        const val MAX_ATTEMPTS = 2
        const val EMPTY_SHA256 = "e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855"
        val AMZ_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC)
    }
}
