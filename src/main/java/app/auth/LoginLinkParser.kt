package app.auth

/**
 * Reads the sign-in code out of a scanned login link: its `code` parameter, or else its last path
 * segment. Text that is not such a link is taken as the code itself, trimmed.
 */
object LoginLinkParser {
    /** A login link: an http(s) URL whose last path segment is a code (1-40 letters, digits or hyphens). */
    @JvmField
    val PATTERN = Regex("""^https?://[^/?#\s]+/(?:[^?#\s]*/)?([A-Za-z0-9-]{1,40})/?(?:[?#]\S*)?$""")

    private val CODE_PARAMETER = Regex("""[?&]code=([A-Za-z0-9-]{1,40})(?:[&#]|$)""")

    @JvmStatic
    fun parse(raw: String): LoginLink {
        val text = raw.trim()
        if (text.startsWith("http://", ignoreCase = true) || text.startsWith("https://", ignoreCase = true)) {
            val code = CODE_PARAMETER.find(text)?.groupValues?.get(1) ?: PATTERN.matchEntire(text)?.groupValues?.get(1)
            if (code != null) return LoginLink(code)
        }
        return LoginLink(text)
    }
}

/** The code read from a login link. */
class LoginLink(@JvmField val code: String)

/** Splits what the user typed to sign in into the account name and the domain that picks the brand. */
object LoginParser {
    /** The login as typed (trimmed) and the part after its last '@', if any; a blank login fails. */
    fun parse(email: String): Login {
        val user = email.trim()
        require(user.isNotEmpty()) { "empty login" }
        return Login(user, user.substringAfterLast('@', "").takeIf { it.isNotEmpty() })
    }
}

/** An account name and its domain (null when the login has none). */
data class Login(val user: String, val domain: String?)
