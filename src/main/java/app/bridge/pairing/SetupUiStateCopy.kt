package app.bridge.pairing

import app.monitor.BridgeConfig
import app.monitor.LocationChoice
import app.staff.LocationState

/** A copy of the (Java) state with the named parts changed, as a Kotlin data class copy reads. */
internal fun SetupUiState.copy(
    step: SetupStep = this.step,
    locations: List<LocationChoice> = @Suppress("UNCHECKED_CAST") (this.locations as List<LocationChoice>),
    notice: LocationState? = this.locationsNotice,
    location: LocationChoice? = this.location,
    bridge: BridgeConfig? = this.bridge,
): SetupUiState = SetupUiState(step, locations, notice, location, bridge)
