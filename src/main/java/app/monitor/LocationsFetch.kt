package app.monitor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The staff member's work locations ([StaffPointsLoader.load]), as the block the view model runs. */
internal class LocationsFetch(
    private val connection: ConnectionManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<LocationChoice> {
    override suspend fun invoke(scope: CoroutineScope): List<LocationChoice> = StaffPointsLoader(connection).load()
}
