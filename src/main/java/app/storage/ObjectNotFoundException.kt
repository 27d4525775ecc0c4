package app.storage

import java.io.IOException

/** No object under [key] in [bucket] (a bucket name or a brand id). */
class ObjectNotFoundException(val bucket: String, val key: String) : IOException("not found: $bucket/$key")
