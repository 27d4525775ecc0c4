package app.telemetry

/**
 * One error to report: a crash, a handled error, a bug report or an OS exit. `where` tells where
 * it was caught; `request` describes the failed request of http/auth/cors kinds (null otherwise).
 */
data class ErrorEvent(
    @JvmField val kind: String,
    @JvmField val level: String,
    @JvmField val handled: Boolean,
    @JvmField val mechanism: String?,
    @JvmField val name: String?,
    @JvmField val message: String?,
    @JvmField val stack: String?,
    @JvmField val where: String?,
    @JvmField val tags: Map<String, Any?> = emptyMap(),
    @JvmField val request: Any? = null
) {
    /** For Java callers: a set bit 8 of [mask] gives the default (empty) tags; request is null. */
    constructor(
        kind: String, level: String, handled: Boolean, mechanism: String?, name: String?,
        message: String?, stack: String?, where: String?, tags: Map<String, Any?>?, mask: Int
    ) : this(kind, level, handled, mechanism, name, message, stack, where,
        if (mask and 256 != 0 || tags == null) emptyMap() else tags, null)

    companion object {
        /**
         * For Java callers: replaces message, stack, where and request, except that each set bit
         * of [mask] (5 message, 6 stack, 7 where, 9 request) keeps the old value.
         */
        @JvmStatic
        fun copy(event: ErrorEvent, message: String?, stack: String?, where: String?, request: Any?, mask: Int): ErrorEvent =
            event.copy(
                message = if (mask and 32 != 0) event.message else message,
                stack = if (mask and 64 != 0) event.stack else stack,
                where = if (mask and 128 != 0) event.where else where,
                request = if (mask and 512 != 0) event.request else request
            )
    }
}
