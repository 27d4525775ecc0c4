package app.auth.cognito

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object PercentEncoder {
    // RFC 3986 unreserved characters; every other byte is percent-encoded.
    private val UNRESERVED_CHARS: Set<Int> = buildSet {
        addAll(('A'..'Z').map { it.code })
        addAll(('a'..'z').map { it.code })
        addAll(('0'..'9').map { it.code })
        add('-'.code); add('.'.code); add('_'.code); add('~'.code)
    }

    /** Keys of objects that "signals" write (orders, chats, reservations); other writes come from the admin. */
    val signalKeyPattern = Regex(".*\\.(order\\.call|(order|chat|rsv)\\.(create|update)\\.json)$")

    /** HMAC-SHA256 of UTF-8 [string] keyed by [key]. */
    fun signWithKey(key: ByteString, string: String): ByteString =
        string.encodeUtf8().hmacSha256(key)

    fun percentEncode(value: String): String {
        // Works on UTF-8 bytes, so one non-ASCII character yields several escapes.
        val bytes = value.encodeToByteArray()
        return buildString(bytes.size * 3) {
            for (b in bytes) {
                // Byte is signed, so mask to 0..255; 0xC3 would otherwise be -61.
                val code = b.toInt() and 0xFF
                if (code in UNRESERVED_CHARS) append(code.toChar())
                else {
                    append('%')
                    // Two uppercase hex digits, e.g. a space (0x20) becomes %20.
                    append("%02X".format(code))
                }
            }
        }
    }

}
