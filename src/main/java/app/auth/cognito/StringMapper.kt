package app.auth.cognito

/** Turns the body of a successful S3 response into the caller's value. */
fun interface StringMapper<T> {
    fun map(body: ByteArray): T

    companion object {
        /** The body as it came. */
        @JvmField
        val RESPONSE_BYTES = StringMapper { it }
    }
}
