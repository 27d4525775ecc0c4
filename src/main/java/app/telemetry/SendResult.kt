/*
 * Carries an HTTP status, or -1 on failure, plus optional Retry-After seconds.
 */
package app.telemetry

data class SendResult(val status: Int, val retryAfterSec: Long?)
