package app.config

import brand.routing.CountryCodeFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The country of this device from the geo lookup (null when it fails), fetched off the main thread. */
@Suppress("UNCHECKED_CAST")
class NetworkOptions(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> String? {
    override suspend fun invoke(): String? =
        withContext(Dispatchers.IO, CountryCodeFetcher(2, null) as suspend CoroutineScope.() -> String?)
}
