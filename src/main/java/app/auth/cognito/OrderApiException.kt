package app.auth.cognito

import java.io.IOException

/** A refused order-ingest call: the HTTP [code], the server's "error" text if any, and a full [text]. */
class OrderApiException(val code: Int, val error: String?, text: String) : IOException(text)
