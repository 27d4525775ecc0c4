package app.auth.cognito

import okio.ByteString.Companion.encodeUtf8

/**
 * S3 user metadata must be US-ASCII: a value with other characters is sent as a MIME encoded word
 * (`=?UTF-8?B?...?=`), an ASCII value as it is.
 */
object MetadataValueEncoder {
    @JvmStatic
    fun encode(value: String): String =
        if (value.all { it.code in 0x20..0x7E }) value else "=?UTF-8?B?" + value.encodeUtf8().base64() + "?="
}
