package app.bridge.pairing

import app.monitor.LocationChoice
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The view model's jobs that the screens launch in its scope. Each takes the view model and the
// (unused) completion the callers pass.

/** The dialog's "Re-pair bridge": back to the pairing form. */
internal class RepairBridgeJob(
    private val viewModel: PairingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.repairBridge()
}

/** The dialog's "Sign out". */
internal class SignOutJob(
    private val viewModel: PairingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.signOut()
}

/** A location picked in the list (or the only one): saved, then the setup goes on from it. */
internal class LocationChoiceTask(
    private val viewModel: PairingViewModel,
    private val choice: LocationChoice,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.selectLocation(choice)
}

/** After a sign-in: the staff member's locations. */
internal class LoadAfterSignIn(
    private val viewModel: PairingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadLocations()
}
