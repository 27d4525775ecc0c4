package app.telemetry

/** A series occurrence materialized for the v2 queue: brand, event JSON, its series stamp. */
data class QueuedV2(val brand: String, val json: String, val series: Series, val lastSeenMs: Long)
