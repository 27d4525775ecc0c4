package app.bridge.pairing

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The view model's first job: decide from the saved session whether the user is signed in. */
internal class InitialLoad(
    private val viewModel: PairingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.initialLoad()
}
