package app.retry

/** A retry limit the pairing view model keeps; nothing reads it yet. */
class RetryPolicy(val limit: Int)
