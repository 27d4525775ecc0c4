package app.bridge.pairing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.ErrorState
import app.auth.PinLoginCall
import app.auth.PinLoginScreenState
import app.auth.SignedInState
import app.auth.login.CodeLoginClient
import app.logging.Logger
import app.monitor.BridgeCollector
import app.monitor.BridgeConfig
import app.monitor.ConnectionManager
import app.monitor.EventCollector
import app.monitor.LocationChoice
import app.monitor.LocationCollector
import app.monitor.RedactionPass as PairingManager
import app.monitor.StatusCollector
import app.staff.LocationState
import app.network.NetworkModule
import bridge.BridgeManager
import brand.routing.BrandRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Several collaborators below receive this one authRepository instance: serviceFactory,
 * connectionManager and PairingApi.
 */
internal class PairingViewModel(app: Application) : AndroidViewModel(app) {

    val authRepository = AuthRepository(app)
    /** The code sign-in: each brand's login-code endpoint in turn, the session kept by authRepository. */
    private val codeLogin = CodeLoginClient(
        BrandRegistry.brands.map { it.endpoint + "/auth/login-code" },
        NetworkModule.INSTANCE.client,
        Json { ignoreUnknownKeys = true },
        null,
        authRepository,
    )

    // ── Pairing ───────────────────────────────────────────────────────────────

    private val pairingManager =
        PairingManager(viewModelScope)
    @JvmField val pairingFlow = pairingManager.mode
    @JvmField val statusFlow = pairingManager.lines

    private val _locations = MutableStateFlow(PairingState.Loading)
    @JvmField val locationsFlow: StateFlow<PairingState> = _locations.asStateFlow()

    private val _ui = MutableStateFlow(SetupUiState())
    @JvmField val uiFlow: StateFlow<SetupUiState> = _ui.asStateFlow()

    @JvmField val loadingFlow = BridgeManager(
        viewModelScope,
        NetworkModule.INSTANCE,
    ) { config: Any? -> onBridgePaired(config as BridgeConfig) }

    @JvmField val loadStatus = loadingFlow.state

    init {
        // Runs in viewModelScope, so this load is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = InitialLoad(this, null))
    }

    internal fun applyLocation(choice: LocationChoice, bridge: BridgeConfig?) {
        // A known bridge goes straight to Ready; without one, the user still has to pair a bridge.
        // The chosen location is kept too (mask 6 keeps only locations and notice).
        _ui.value = SetupUiState.copy(_ui.value,
            if (bridge != null) SetupStep.Ready else SetupStep.PairBridge, null, null, choice,
            bridge, 6)
        val locationId = choice.id
        pairingManager.locationId = locationId
        pairingManager.bridgeConfig = bridge
        // Start the pairing jobs only once, under a child job of the manager's scope.
        if (!pairingManager.started) {
            // The flag is set before any launch, so a later call only updates locationId and
            // bridgeConfig and never starts a second set of collectors.
            pairingManager.started = true
            val scope = pairingManager.scope
            // The parent is the scope's Job: cancelling the manager's scope also cancels all four
            // collectors. Because it is a SupervisorJob, one collector failing does not cancel the
            // others. Keeping it in pairingManager.job lets the four be cancelled together.
            val job = SupervisorJob(scope.coroutineContext[Job])
            pairingManager.job = job
            val jobScope = CoroutineScope(scope.coroutineContext + job)
            jobScope.launch(block = StatusCollector(pairingManager, null))
            jobScope.launch(block = BridgeCollector(pairingManager, null))
            jobScope.launch(block = LocationCollector(pairingManager, null))
            jobScope.launch(block = EventCollector(pairingManager, null))
        }
    }

    // ── Auth ──────────────────────────────────────────────────────────────────

    suspend fun signInWithQrCode(code: String, pin: String): PinLoginScreenState {
        // Failures of the call itself (no endpoint reachable, a bad answer) all come back as
        // "Network error".
        val result = runCatching {
            PinLoginCall(codeLogin, code, pin)()
        }
        val outcome = result.getOrElse {
            Logger.tree.log()
            return ErrorState("Network error")
        }
        // Only success changes state and loads locations; every other outcome is returned
        // unchanged.
        if (outcome is SignedInState) {
            _locations.value = PairingState.SignedIn
            viewModelScope.launch(block = LoadAfterSignIn(this, null))
        }
        return outcome
    }

    /** At start: signed out without a saved session, else signed in. */
    internal suspend fun initialLoad() {
        val signedIn = runCatching {
            authRepository.initializeSession()
            authRepository.isSignedIn()
        }.getOrElse {
            Logger.tree.log()
            false
        }
        _locations.value = if (signedIn) PairingState.SignedIn else PairingState.SignedOut
        if (signedIn) {
            loadLocations()
        }
    }

    /**
     * The staff member's work locations. The fetch goes through the staff access (ConnectionManager,
     * StaffResolver), which is not in the build yet: until it is, the list can't be read, which the
     * picker shows as UNAVAILABLE with its retry button.
     */
    internal suspend fun loadLocations() {
        _ui.value = SetupUiState.copy(_ui.value, SetupStep.LoadingLocations, null, null, null, null, 0x1E)
        _ui.value = SetupUiState.copy(_ui.value, SetupStep.PickLocation, emptyList<LocationChoice>(),
            LocationState.UNAVAILABLE, null, null, 0x18)
    }

    /** The picker's retry button. */
    fun retryLocations() {
        viewModelScope.launch { loadLocations() }
    }

    /** A location was chosen: the setup goes on from it (pair a bridge). */
    internal suspend fun selectLocation(choice: LocationChoice) {
        applyLocation(choice, null)
    }

    /** "No bridge here — use cloud only": the lines come from the cloud. */
    fun skipBridgePairing() {
        _ui.value = SetupUiState.copy(_ui.value, SetupStep.Ready, null, null, null, null, 0x1E)
    }

    /** "Re-pair bridge" / "Pair again": back to the pairing form. */
    fun repairBridge() {
        _ui.value = SetupUiState.copy(_ui.value, SetupStep.PairBridge, null, null, null, null, 0x1E)
    }

    /** Sign out: the session is dropped, the collectors stop and the sign-in screen shows again. */
    internal suspend fun signOut() {
        runCatching { authRepository.signOut() }.onFailure { Logger.tree.log() }
        pairingManager.job?.cancel()
        pairingManager.started = false
        pairingManager.bridgeConfig = null
        loadingFlow.restore(null)
        _ui.value = SetupUiState()
        _locations.value = PairingState.SignedOut
    }

    /** The bridge is paired: keep its connection and show the lines. */
    private fun onBridgePaired(config: BridgeConfig) {
        pairingManager.bridgeConfig = config
        _ui.value = SetupUiState.copy(_ui.value, SetupStep.Ready, null, null, null, config, 0x0E)
    }
}
