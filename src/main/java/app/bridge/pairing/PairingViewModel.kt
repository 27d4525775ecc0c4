package app.bridge.pairing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthConfig
import app.auth.AuthPreferences
import app.auth.AuthRepository
import app.auth.LoginParser
import app.auth.RefreshPolicy
import app.auth.ErrorState as SignInError
import auth.LoginState as SignInResult
import app.auth.SuccessState as SignInSuccess
import app.auth.TokenProvider
import app.cache.CacheStore
import app.callbacks.BoundCallback
import app.config.NetworkOptions
import app.auth.ErrorState
import app.auth.PinLoginCall
import app.auth.PinLoginScreenState
import app.auth.SignedInState
import app.auth.login.CodeLoginClient
import app.core.ServiceFactory
import app.logging.Logger
import app.monitor.BridgeCollector
import app.monitor.BridgeConfig
import app.monitor.ConnectionManager
import app.monitor.EventCollector
import app.monitor.LocationChoice
import app.monitor.CustomerDisplayStore
import app.monitor.LocationCollector
import app.monitor.LocationsFetch
import app.monitor.RedactionPass
import app.monitor.ResetPrefsJob
import app.monitor.ClearPagesJob
import app.monitor.SaveBridgePrefs
import app.monitor.SaveLocationPrefs
import app.monitor.StatusCollector
import app.network.NetworkModule
import app.network.ApiClient
import app.retry.RetryPolicy
import app.staff.AccessException
import app.staff.LocationState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import bridge.BridgeManager
import brand.routing.BrandRegistry
import brand.routing.RegionProvider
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
 * codeLogin and connectionManager.
 */
@Suppress("UNCHECKED_CAST")
internal class PairingViewModel(app: Application) : AndroidViewModel(app) {

    val authRepository = AuthRepository(app)
    val serviceFactory =
        ServiceFactory(
            authRepository,
            ApiClient(
                CacheStore(app.applicationContext, false),
                NetworkOptions(1, null, 1),
                TokenProvider(app, 1),
                RegionProvider.region,
            ),
            AuthPreferences(app.applicationContext),
            AuthConfig,
            BoundCallback(4, authRepository),
            RefreshPolicy(3, null),
            AuthPreferences(app.applicationContext),
        )
    /** The code sign-in: each brand's code-login endpoint in turn, the session kept by authRepository. */
    private val codeLogin = CodeLoginClient(
        BrandRegistry.brands.map { "https://" + it.codesHost + "/auth/code-login" },
        NetworkModule.INSTANCE.client,
        Json { ignoreUnknownKeys = true },
        null,
        authRepository,
    )
    val connectionManager = ConnectionManager(authRepository)

    // ── Pairing ───────────────────────────────────────────────────────────────
    private val settingsStore = ServiceFactory(app, 8)
    private val retryPolicy = RetryPolicy(24)

    private val lineFeed =
        RedactionPass(viewModelScope)
    @JvmField val syncModeFlow = lineFeed.mode
    @JvmField val linesFlow = lineFeed.lines

    private val _signInState = MutableStateFlow(PairingState.Loading)
    @JvmField val signInStateFlow: StateFlow<PairingState> = _signInState.asStateFlow()

    private val _ui = MutableStateFlow(SetupUiState())
    @JvmField val uiFlow: StateFlow<SetupUiState> = _ui.asStateFlow()

    @JvmField val bridgeManager = BridgeManager(
        viewModelScope,
        NetworkModule.INSTANCE,
    ) { config: Any? -> onBridgePaired(config as BridgeConfig) }

    @JvmField val bridgeStateFlow = bridgeManager.state

    init {
        // Runs in viewModelScope, so this load is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = InitialLoad(this, null))
        // A paired bridge that presents another certificate stops its stream; the pairing shows the new code.
        viewModelScope.launch {
            lineFeed.certificateChanged.collect { code -> if (code != null) bridgeManager.certificateChanged(code) }
        }
    }

    internal fun applyLocation(choice: LocationChoice, bridge: BridgeConfig?) {
        // A known bridge goes straight to Ready; without one, the user still has to pair a bridge.
        _ui.value = _ui.value.copy(
            step = if (bridge != null) SetupStep.Ready else SetupStep.PairBridge,
            bridge = bridge,
            location = choice,
        )
        val locationId = choice.id
        lineFeed.locationId = locationId
        lineFeed.bridgeConfig = bridge
        bridgeManager.restore(bridge)
        // Start the line jobs only once, under a child job of the manager's scope.
        if (!lineFeed.started) {
            // The flag is set before any launch, so a later call only updates locationId and
            // bridgeConfig and never starts a second set of collectors.
            lineFeed.started = true
            val scope = lineFeed.scope
            // The parent is the scope's Job: cancelling the manager's scope also cancels all four
            // collectors. Because it is a SupervisorJob, one collector failing does not cancel the
            // others. Keeping it in lineFeed.job lets the four be cancelled together.
            val job = SupervisorJob(scope.coroutineContext[Job])
            lineFeed.job = job
            val jobScope = CoroutineScope(scope.coroutineContext + job)
            jobScope.launch(block = StatusCollector(lineFeed, null))
            jobScope.launch(block = BridgeCollector(lineFeed, null))
            jobScope.launch(block = LocationCollector(lineFeed, null))
            jobScope.launch(block = EventCollector(lineFeed, null))
        }
    }

    internal suspend fun loadLocations() {
        _ui.value = _ui.value.copy(step = SetupStep.LoadingLocations)
        val result = runCatching {
            @Suppress("UNCHECKED_CAST")
            coroutineScope(LocationsFetch(connectionManager, null))
        }
        // Only logged here; the exception is still read below to choose the notice.
        if (result.exceptionOrNull() != null) {
            Logger.tree.log()
        }
        // A failed fetch counts as an empty list, so the user still reaches the picker.
        val locations = result.getOrDefault(emptyList())
        val empty = locations.isEmpty()
        val error = result.exceptionOrNull()
        val access = connectionManager.locationAccess
        // Explain an empty list: backend unavailable or no locations assigned.
        val notice =
            if (empty) {
                // AccessException gives UNAVAILABLE. NONE_ASSIGNED needs a successful fetch,
                // restricted access and a non-null, empty assigned list. A null list or any other
                // error shows no notice.
                if (error is AccessException) {
                    LocationState.UNAVAILABLE
                } else if (error == null && access != null && !access.isOwner) {
                    val assigned = access.allowed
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
            viewModelScope.launch(block = LocationChoiceTask(this, choice, null))
        } else {
            _ui.value = _ui.value.copy(
                step = SetupStep.PickLocation,
                locations = locations,
                notice = notice,
            )
        }
    }

    companion object {
        /** The static form of [loadLocations] that the hand-written frame LoadContinuation re-enters. */
        @JvmStatic
        suspend fun loadLocations(model: PairingViewModel) = model.loadLocations()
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
            _signInState.value = PairingState.SignedIn
            viewModelScope.launch(block = LoadAfterSignIn(this, null))
        }
        return outcome
    }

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
            _signInState.value = PairingState.SignedIn
            viewModelScope.launch(block = LoadAfterSignIn(this, null))
        }
        return outcome
    }

    /** At start: signed out without a saved session; signed in, the saved location (or the list). */
    internal suspend fun initialLoad() {
        val signedIn = runCatching {
            authRepository.initializeSession()
            authRepository.isSignedIn()
        }.getOrElse {
            Logger.tree.log()
            false
        }
        if (!signedIn) {
            _signInState.value = PairingState.SignedOut
            return
        }
        _signInState.value = PairingState.SignedIn
        val prefs = settingsStore.readSettings()
        val location = prefs.location
        if (location != null) {
            connectCloud()
            applyLocation(location, prefs.bridge)
        } else {
            loadLocations()
        }
    }

    /** The cloud feed of the signed-in brand (its WebSocket, the session's id token), used while no bridge is connected. */
    private suspend fun connectCloud() {
        runCatching {
            lineFeed.client.url = authRepository.loadSessionState().wsUrl
            lineFeed.token = authRepository.getIdToken(false)
        }.onFailure { Logger.tree.log() }
    }

    /** The picker's retry button. */
    fun retryLocations() {
        viewModelScope.launch { loadLocations() }
    }

    /** A location was chosen: it is saved, then the setup goes on from it with the saved bridge. */
    internal suspend fun selectLocation(choice: LocationChoice) {
        CustomerDisplayStore.getDataStore(getApplication<Application>()).edit(SaveLocationPrefs(settingsStore, choice, null) as suspend (MutablePreferences) -> Unit)
        connectCloud()
        applyLocation(choice, settingsStore.readSettings().bridge)
    }

    /** "No bridge here — use cloud only": the lines come from the cloud. */
    fun skipBridgePairing() {
        _ui.value = _ui.value.copy(step = SetupStep.Ready)
    }

    /** "Re-pair bridge" / "Pair again": the saved bridge is forgotten and the pairing form shows (its address kept). */
    fun repairBridge() {
        _ui.value = _ui.value.copy(step = SetupStep.PairBridge)
        lineFeed.bridgeConfig = null
        bridgeManager.restore(null)
        viewModelScope.launch {
            CustomerDisplayStore.getDataStore(getApplication<Application>()).edit(ResetPrefsJob(settingsStore, null) as suspend (MutablePreferences) -> Unit)
        }
    }

    /** Sign out: the refresh token is revoked, the session and every saved key are dropped, the collectors stop and the sign-in screen shows again. */
    internal suspend fun signOut() {
        runCatching { serviceFactory.signOut() }.onFailure { Logger.tree.log() }
        CustomerDisplayStore.getDataStore(getApplication<Application>()).edit(ClearPagesJob(2, null) as suspend (MutablePreferences) -> Unit)
        lineFeed.job?.cancel()
        lineFeed.client.disconnect()
        lineFeed.token = null
        lineFeed.started = false
        lineFeed.bridgeConfig = null
        bridgeManager.restore(null)
        _ui.value = SetupUiState()
        _signInState.value = PairingState.SignedOut
    }

    /** The bridge is paired: its connection is saved and kept, and the lines show. */
    private fun onBridgePaired(config: BridgeConfig) {
        lineFeed.bridgeConfig = config
        _ui.value = _ui.value.copy(step = SetupStep.Ready, bridge = config)
        viewModelScope.launch {
            CustomerDisplayStore.getDataStore(getApplication<Application>()).edit(SaveBridgePrefs(settingsStore, config, null) as suspend (MutablePreferences) -> Unit)
        }
    }
}
