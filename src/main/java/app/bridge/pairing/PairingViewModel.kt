package app.bridge.pairing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthConfig
import app.auth.AuthPreferences
import app.auth.AuthRepository
import app.auth.LoginParser
import app.auth.RefreshPolicy
import app.auth.SignInError
import app.auth.SignInResult
import app.auth.SignInSuccess
import app.auth.TokenProvider
import app.bindings.Binding
import app.cache.CacheStore
import app.callbacks.BoundCallback
import app.config.NetworkOptions
import app.core.ServiceFactory
import app.discovery.BridgeDiscovery
import app.loading.PersistedLoader
import app.logging.Logger
import app.monitor.BridgeCollector
import app.monitor.BridgeConfig
import app.monitor.ConnectionManager
import app.monitor.EventCollector
import app.monitor.LocationChoice
import app.monitor.LocationCollector
import app.monitor.LocationInfo
import app.monitor.LocationsFetch
import app.monitor.PairingApi
import app.monitor.PairingManager
import app.monitor.StatusCollector
import app.network.ApiClient
import app.retry.RetryPolicy
import app.staff.AccessException
import app.staff.LocationState
import app.staff.StaffLocationStrings
import brand.routing.RegionProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Several collaborators below receive this one authRepository instance: serviceFactory,
 * connectionManager and PairingApi.
 */
internal class PairingViewModel(app: Application) : AndroidViewModel(app) {

    val authRepository = AuthRepository(app)
    val serviceFactory =
        ServiceFactory(
            authRepository,
            ApiClient(
                CacheStore(app.applicationContext, false),
                NetworkOptions(1, null, 1),
                TokenProvider(app, 1),
                RegionProvider,
            ),
            AuthPreferences(app.applicationContext),
            AuthConfig,
            BoundCallback(4, authRepository),
            RefreshPolicy(3, null),
            AuthPreferences(app.applicationContext),
        )
    val connectionManager = ConnectionManager(authRepository)

    // ── Pairing ───────────────────────────────────────────────────────────────
    private val factory = ServiceFactory(app, 8)
    private val retryPolicy = RetryPolicy(24)

    private val pairingManager =
        PairingManager(BridgeDiscovery(), PairingApi(authRepository), viewModelScope)
    val pairingFlow = pairingManager.pairing
    val statusFlow = pairingManager.status

    private val _locations = MutableStateFlow(PairingState.Loading)
    val locationsFlow: StateFlow<PairingState> = _locations.asStateFlow()

    private val _ui = MutableStateFlow(SetupUiState())
    val uiFlow: StateFlow<SetupUiState> = _ui.asStateFlow()

    private val loadingFlow = PersistedLoader(
        viewModelScope,
        Binding(14, this),
        BoundCallback(13, this),
        LoadHelper(this, null),
    )

    private val persistedLoadStatus = loadingFlow.state

    init {
        // Runs in viewModelScope, so this load is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = InitialLoad(this, null))
    }

    internal fun applyLocation(choice: LocationChoice, bridge: BridgeConfig?) {
        // A known bridge goes straight to Ready; without one, the user still has to pair a bridge.
        _ui.value = _ui.value.copy(
            step = if (bridge != null) SetupStep.Ready else SetupStep.PairBridge,
            bridge = bridge,
        )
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

    internal suspend fun loadLocations() {
        _ui.value = _ui.value.copy(step = SetupStep.LoadingLocations)
        val result = runCatching {
            @Suppress("UNCHECKED_CAST")
            coroutineScope(LocationsFetch(connectionManager, null)) as List<LocationInfo>
        }
        // Only logged here; the exception is still read below to choose the notice.
        if (result.exceptionOrNull() != null) {
            Logger.tree.log()
        }
        // A failed fetch counts as an empty list, so the user still reaches the picker.
        val locations = result.getOrDefault(emptyList())
        val empty = locations.isEmpty()
        val error = result.exceptionOrNull()
        val access = connectionManager.access
        val messages = StaffLocationStrings.current
        // Explain an empty list: backend unavailable or no locations assigned.
        val notice =
            if (empty) {
                // AccessException gives UNAVAILABLE. NONE_ASSIGNED needs a successful fetch,
                // restricted access and a non-null, empty assigned list. A null list or any other
                // error shows no notice.
                if (error is AccessException) {
                    LocationState.UNAVAILABLE
                } else if (error == null && access != null && !access.allLocations) {
                    val assigned = access.assignedLocations
                    if (assigned != null && assigned.isEmpty()) LocationState.NONE_ASSIGNED else null
                } else {
                    null
                }
            } else {
                null
            }
        // With exactly one location it is chosen automatically. Zero or several go to the picker,
        // and zero may carry a notice.
        if (locations.size == 1) {
            val choice = LocationChoice(locations[0].id, locations[0].name)
            viewModelScope.launch(block = SelectLocation(this, choice, null))
        } else {
            _ui.value = _ui.value.copy(
                step = SetupStep.PickLocation,
                locations = locations,
                notice = notice,
            )
        }
    }

    // ── Auth ──────────────────────────────────────────────────────────────────

    suspend fun signIn(email: String, password: String): SignInResult {
        // Failures from LoginParser.parse are caught here as well, so a bad email also comes back
        // as "Network error".
        val result = runCatching {
            val login = LoginParser.parse(email)
            serviceFactory.signIn(login.user, password, login.domain)
        }
        val outcome = result.getOrElse {
            Logger.tree.log()
            return SignInError("Network error")
        }
        // Only success changes state and loads locations; every other outcome is returned
        // unchanged.
        if (outcome is SignInSuccess) {
            _locations.value = PairingState.SignedIn
            viewModelScope.launch(block = LoadAfterSignIn(this, null))
        }
        return outcome
    }
}
