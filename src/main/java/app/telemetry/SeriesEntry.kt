package app.telemetry

/**
 * One exception series of the v2 series store, under key `id` ("<fingerprint>|<build>"). `brand`
 * is the brand the series was reported for; `payload` is the last event JSON kept for
 * materialization.
 */
class SeriesEntry(
    @JvmField val id: String,
    @JvmField var seriesId: String,
    @JvmField var sequence: Int,
    @JvmField var cumulative: Long,
    @JvmField var sentCumulative: Long,
    @JvmField var windowStartMs: Long,
    @JvmField var lastSeenMs: Long,
    @JvmField var brand: String,
    @JvmField var payload: String?
)
