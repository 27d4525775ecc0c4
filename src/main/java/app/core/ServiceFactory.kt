/*
 * Bundles seven unrelated roles behind seven untyped fields: each constructor fills those fields
 * for one role, and each method casts them back to the types its role expects. The roles are
 * sign-in request settings, a Camera2 camera factory that filters camera ids and caches their
 * info, a DataStore reader for location and bridge preferences, a floating overlay window setup,
 * app sign-in and sign-out across routed brand endpoints, placement of lazy-layout items that
 * enter or leave the visible range, and a Provider that assembles a datatransport Uploader.
 * Sign-in flows through resolveEndpoints to a client for each endpoint. onMeasured keeps its
 * tracked items and working buffers in the fields between calls.
 */
package app.core

import android.accounts.Account
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import auth.AuthClient
import auth.AuthHooks
import app.auth.AuthRepository
import auth.BlockedState
import app.auth.ErrorState
import auth.LoginState
import auth.LoginStates
import app.auth.SuccessState
import com.google.android.datatransport.runtime.backends.BackendRegistry
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import camera.CameraManagerCompat
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.Camera2CameraInfoImpl
import androidx.camera.camera2.internal.DisplayInfoManager
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.CameraThreadConfig
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.core.Logger
import androidx.camera.camera2.internal.concurrent.Camera2CameraCoordinator
import androidx.camera.camera2.internal.CameraSelectionOptimizer
import androidx.compose.ui.unit.IntOffsetKt
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import androidx.compose.foundation.lazy.layout.EmptyLazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.KeyIndexComparator
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator.ItemInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemProvider
import logging.AppLog
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import revocation.TokenRevoker
import brand.routing.BrandInfo
import brand.routing.BrandRegistry
import brand.routing.Circuit
import routingapi.RoutingClient
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.gms.signin.SignInOptions
import support.Casts
import support.SupportCodeManager
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import app.monitor.BridgeConfig
import app.monitor.LocationChoice
import app.monitor.DevicePrefs
import app.monitor.CustomerDisplayStore
import com.google.android.datatransport.runtime.time.Clock
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Holds several unrelated roles; which fields are set, and what they hold,
 * depends on the constructor used.
 */
@Suppress("UNCHECKED_CAST")
class ServiceFactory : Provider<Any> {

    var first: Any? = null
    var second: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    var sixth: Any? = null
    var third: Any? = null
    var seventh: Any? = null

    /**
     * Sign-in request role: first holds the account, fourth and fifth the real client package and
     * class names, sixth the default SignInOptions, and second and third the scopes.
     */
    constructor(
        account: Account?,
        requiredScopes: Set<Any?>?,
        realClientPackageName: String?,
        realClientClassName: String?
    ) {
        val signInOptions = SignInOptions.DEFAULT
        first = account
        // A null scope set becomes the shared empty set, so second and third are never null in
        // this role. A non-null set is wrapped as a read-only view, which still reflects later
        // changes the caller makes to requiredScopes.
        val scopes: Set<Any?> = if (requiredScopes == null) {
            Collections.emptySet()
        } else {
            Collections.unmodifiableSet(requiredScopes)
        }
        second = scopes
        val optionalApiSettings: Map<Any?, Any?> = Collections.emptyMap()
        fourth = realClientPackageName
        fifth = realClientClassName
        sixth = signInOptions
        // third is built from a HashSet copy taken now, so unlike second it does not follow later
        // changes to the caller's set.
        val allRequestedScopes = HashSet<Any?>(scopes)
        val iterator = optionalApiSettings.values.iterator()
        if (iterator.hasNext()) {
            Casts.fail(iterator.next())
            throw NullPointerException()
        }
        third = Collections.unmodifiableSet(allRequestedScopes)
    }

    /**
     * Needs the camera-factory constructor. The id must be one that passed that constructor's
     * capability filter, which is kept in fifth; any other id gives IllegalArgumentException.
     * Repeated calls for one id share one cached Camera2CameraInfoImpl, but each call builds a new
     * Camera2CameraImpl.
     */
    @Throws(CameraUnavailableException::class)
    fun getCamera(cameraId: String): Camera2CameraImpl {
        if (!(fifth as ArrayList<String>).contains(cameraId)) {
            throw IllegalArgumentException("The given camera id is not on the available camera id list.")
        }
        val cameraInfo = getCameraInfo(cameraId)
        // The executor and the scheduler handler both come from the thread config in second, which
        // holds the same handler the camera manager was created with.
        val threadConfig = second as CameraThreadConfig
        val cameraExecutor = threadConfig.cameraExecutor
        val coordinator = first as Camera2CameraCoordinator
        val stateRegistry = third as CameraStateRegistry
        val cameraManager = fourth as CameraManagerCompat
        val schedulerHandler = threadConfig.schedulerHandler
        val displayInfoManager = sixth as DisplayInfoManager
        return Camera2CameraImpl(
            cameraManager,
            cameraId,
            cameraInfo,
            coordinator,
            stateRegistry,
            cameraExecutor,
            schedulerHandler,
            displayInfoManager
        )
    }

    /**
     * Creates at most one Camera2CameraInfoImpl per id and caches it in the map held in seventh.
     * If construction throws CameraAccessExceptionCompat, it is rethrown as
     * CameraUnavailableException and nothing is cached for that id, so a later call tries again.
     */
    @Throws(CameraUnavailableException::class)
    fun getCameraInfo(cameraId: String): Camera2CameraInfoImpl {
        val cameraInfos = seventh as HashMap<String, Camera2CameraInfoImpl>
        try {
            var cameraInfo = cameraInfos[cameraId]
            if (cameraInfo == null) {
                cameraInfo = Camera2CameraInfoImpl(cameraId, fourth as CameraManagerCompat)
                cameraInfos[cameraId] = cameraInfo
            }
            return cameraInfo
        } catch (e: CameraAccessExceptionCompat) {
            throw CameraUnavailableException(e)
        }
    }

    /**
     * Needs the variant-8 constructor, whose preference keys sit in second through seventh.
     * first() takes a single snapshot of the DataStore, so every value in the returned DevicePrefs
     * comes from the same stored state.
     */
    suspend fun readSettings(): DevicePrefs {
        val prefs = CustomerDisplayStore.getDataStore(first as Context).data.first()

        var location: LocationChoice? = null
        // A missing or blank location id means no location at all. A blank or missing name falls
        // back to the id, so id "a1" with name " " gives LocationChoice("a1", "a1").
        val locationId = prefs[second as Preferences.Key<String>]?.takeUnless { it.isBlank() }
        if (locationId != null) {
            val locationName = prefs[third as Preferences.Key<String>] ?: ""
            location = LocationChoice(locationId, if (locationName.isBlank()) locationId else locationName)
        }

        var bridge: BridgeConfig? = null
        // A bridge is built only when both host and token are non-blank. For example, host "h"
        // with a blank token yields a null bridge even when a port and a fingerprint are stored.
        val host = prefs[fourth as Preferences.Key<String>]?.takeUnless { it.isBlank() }
        if (host != null) {
            val token = prefs[sixth as Preferences.Key<String>]
            if (token != null && !token.isBlank()) {
                // An absent port defaults to 9101, and a blank or missing fingerprint is passed as
                // null rather than as an empty string.
                val port = prefs[fifth as Preferences.Key<Int>] ?: 9101
                val fingerprint = prefs[seventh as Preferences.Key<String>]
                bridge = BridgeConfig(port, host, token, if (fingerprint != null && !fingerprint.isBlank()) fingerprint else null)
            }
        }
        return DevicePrefs(location, bridge)
    }

    /**
     * Tries each endpoint from resolveEndpoints in order. For each one it builds a client through
     * the factory in fifth and calls the API on the IO dispatcher. Any other exception becomes an
     * ErrorState and is logged by endpoint domain and exception class.
     */
    suspend fun signIn(login: String, password: String, domain: String?): LoginState {
        val endpoints = resolveEndpoints(domain)
        var firstResult: LoginState? = null
        for (endpoint in endpoints) {
            val result: LoginState = try {
                val client = (fifth as (BrandInfo) -> AuthClient)(endpoint)
                withContext(Dispatchers.IO) { client.api.signIn(login, password) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLog.warn(endpoint.domain, e.javaClass.simpleName)
                ErrorState(e.message ?: "Network error")
            }
            // Only the first endpoint's result is kept as the fallback. If every endpoint gives
            // notConnected or an ErrorState, that first result is returned: ErrorState("timeout")
            // followed by notConnected returns the ErrorState.
            if (firstResult == null) {
                firstResult = result
            }
            val succeeded = result is SuccessState
            if (succeeded) {
                // The hook update runs only on success, and runCatching swallows its failures, so
                // it cannot turn a successful sign-in into an error.
                runCatching { (seventh as AuthHooks).update("code") }
            }
            // Success and definitive answers end the search; connectivity failures try the next endpoint
            val isFinal = when {
                succeeded ||
                    result == LoginStates.pending ||
                    result == LoginStates.invalidCredentials ||
                    result == LoginStates.accountDisabled ||
                    result is BlockedState -> true
                // Any state listed in neither branch throws NoWhenBranchMatchedException, so each
                // new LoginState must be placed in one of the two branches.
                result == LoginStates.notConnected || result is ErrorState -> false
                else -> throw NoWhenBranchMatchedException()
            }
            if (isFinal) {
                return result
            }
        }
        // Reached only when no endpoint gave a final answer; an empty endpoint list gives
        // notConnected.
        return firstResult ?: LoginStates.notConnected
    }

    /**
     * Field roles here: first maps item keys to ItemInfo, and second keeps the key-to-index map
     * from the previous call. third collects keys that are no longer positioned. fourth and fifth
     * hold items moving in from the start and end bounds; sixth and seventh hold items moving away
     * to the start and end bounds.
     */
    fun onMeasured(
        consumedScroll: Int,
        layoutWidth: Int,
        layoutHeight: Int,
        positionedItems: ArrayList<LazyLayoutMeasuredItem>,
        itemProvider: LazyLayoutMeasuredItemProvider,
        isLookingAhead: Boolean,
        hasLookaheadOccurred: Boolean
    ) {
        // The previous map is captured before second is overwritten. This lets the moving-in lists
        // be sorted by where keys were last time, while the moving-away lists use the new map.
        val previousKeyIndexMap = second as LazyLayoutKeyIndexMap?
        val keyIndexMap = itemProvider.itemProvider.keyIndexMap
        second = keyIndexMap
        for (i in 0 until positionedItems.size) {
            val item = positionedItems[i]
            for (j in 0 until item.placeables.size) {
                item.placeables[j].parentData
            }
        }
        val keyToItemInfoMap = first as LinkedHashMap<Any?, ItemInfo>
        // With no tracked items the stored map becomes EmptyLazyLayoutKeyIndexMap, so the next pass compares
        // against an empty map rather than a stale one.
        if (keyToItemInfoMap.isEmpty()) {
            keyToItemInfoMap.clear()
            second = EmptyLazyLayoutKeyIndexMap
            return
        }
        IntOffsetKt.IntOffset(0, consumedScroll)
        // Animations are set up on the lookahead pass, or on the main pass when no lookahead ran.
        // A main pass that follows a lookahead only repositions items.
        val shouldSetupAnimation = isLookingAhead || !hasLookaheadOccurred

        val movingAwayKeys = third as LinkedHashSet<Any?>
        // Every tracked key starts as a moving-away candidate. Each key positioned in this pass is
        // then removed from the candidates and from the tracked map.
        movingAwayKeys.addAll(keyToItemInfoMap.keys)
        for (i in 0 until positionedItems.size) {
            val item = positionedItems[i]
            movingAwayKeys.remove(item.key)
            val placeables = item.placeables
            for (j in 0 until placeables.size) {
                placeables[j].parentData
            }
            keyToItemInfoMap.remove(item.key)
        }

        val movingInFromEndBound = fifth as ArrayList<LazyLayoutMeasuredItem>
        val movingInFromStartBound = fourth as ArrayList<LazyLayoutMeasuredItem>
        // These sorts are skipped when no previous key-index map exists.
        if (shouldSetupAnimation && previousKeyIndexMap != null) {
            if (movingInFromStartBound.size > 1) {
                movingInFromStartBound.sortWith(KeyIndexComparator(previousKeyIndexMap, 2))
            }
            if (movingInFromStartBound.size > 0) {
                val item = movingInFromStartBound[0]
                val mainAxisOffset = 0 - item.mainAxisSizeWithSpacings
                keyToItemInfoMap.getValue(item.key)
                val offset = item.getOffset(0)
                if (item.isVertical) {
                    IntOffsetKt.IntOffset((offset shr 32).toInt(), mainAxisOffset)
                } else {
                    IntOffsetKt.IntOffset(mainAxisOffset, (offset and 0xffffffffL).toInt())
                }
                throw NullPointerException()
            }
            if (movingInFromEndBound.size > 1) {
                movingInFromEndBound.sortWith(KeyIndexComparator(previousKeyIndexMap, 0))
            }
            if (movingInFromEndBound.size > 0) {
                val item = movingInFromEndBound[0]
                keyToItemInfoMap.getValue(item.key)
                val offset = item.getOffset(0)
                if (item.isVertical) {
                    IntOffsetKt.IntOffset((offset shr 32).toInt(), layoutHeight)
                } else {
                    IntOffsetKt.IntOffset(layoutWidth, (offset and 0xffffffffL).toInt())
                }
                throw NullPointerException()
            }
        }

        val movingAwayToEndBound = seventh as ArrayList<LazyLayoutMeasuredItem>
        val movingAwayToStartBound = sixth as ArrayList<LazyLayoutMeasuredItem>
        val iterator = movingAwayKeys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // A leftover key whose index in the new map is not -1 is still in the data set but was
            // not positioned in this pass. A key with no index has left the data set and is
            // dropped from the tracked map.
            val index = keyIndexMap.getIndex(key)
            if (index != -1) {
                itemProvider.getAndMeasure(index).nonScrollableItem = true
                keyToItemInfoMap.getValue(key)
                throw NullPointerException()
            }
            keyToItemInfoMap.remove(key)
        }

        if (movingAwayToStartBound.size > 1) {
            movingAwayToStartBound.sortWith(KeyIndexComparator(keyIndexMap, 3))
        }
        // Each offset is taken after that item's size is added, so items stack outward from the
        // start. Sizes 40 and 60 give -40 and -100, or on the lookahead pass the first positioned
        // item's offset minus 40 and minus 100. first() requires at least one positioned item on
        // that path.
        var accumulatedOffset = 0
        for (i in 0 until movingAwayToStartBound.size) {
            val item = movingAwayToStartBound[i]
            accumulatedOffset += item.mainAxisSizeWithSpacings
            val mainAxisOffset = if (isLookingAhead) {
                positionedItems.first().mainAxisOffset - accumulatedOffset
            } else {
                0 - accumulatedOffset
            }
            item.position(mainAxisOffset, layoutWidth, layoutHeight)
            if (shouldSetupAnimation) {
                startAnimation(item)
            }
        }

        if (movingAwayToEndBound.size > 1) {
            movingAwayToEndBound.sortWith(KeyIndexComparator(keyIndexMap, 1))
        }
        // The offset is taken before this item's size is added. With a main-axis size (height, or
        // width when horizontal) of 800 and sizes 40 and 60, the items are placed at 800 and 840.
        var accumulatedEndOffset = 0
        for (i in 0 until movingAwayToEndBound.size) {
            val item = movingAwayToEndBound[i]
            val mainAxisOffset = if (isLookingAhead) {
                // On the lookahead pass, items line up after the end of the last positioned item
                // rather than at the layout edge; last() requires at least one positioned item.
                val lastItem = positionedItems.last()
                lastItem.mainAxisOffset + lastItem.mainAxisSizeWithSpacings + accumulatedEndOffset
            } else {
                (if (item.isVertical) layoutHeight else layoutWidth) + accumulatedEndOffset
            }
            accumulatedEndOffset += item.mainAxisSizeWithSpacings
            item.position(mainAxisOffset, layoutWidth, layoutHeight)
            if (shouldSetupAnimation) {
                startAnimation(item)
            }
        }

        // Reversing before prepending keeps positionedItems in ascending offset order: the sorted
        // list [A at -40, B at -100] is inserted as [B, A].
        movingAwayToStartBound.reverse()
        positionedItems.addAll(0, movingAwayToStartBound)
        positionedItems.addAll(movingAwayToEndBound)
        // The five working collections are reused across calls, so they are emptied here. The
        // tracked map in first is kept for the next pass.
        movingInFromStartBound.clear()
        movingInFromEndBound.clear()
        movingAwayToStartBound.clear()
        movingAwayToEndBound.clear()
        movingAwayKeys.clear()
    }

    /**
     * Revokes the stored refresh token when there is one, then clears local session state whatever
     * the revocation outcome. A failure to load tokens is treated like having no tokens, so
     * sign-out still clears everything.
     */
    suspend fun signOut() {
        val tokens = runCatching { (first as AuthRepository).sessionStore.load() }.getOrNull()
        val refreshToken = tokens?.refreshToken
        if (tokens != null && refreshToken != null) {
            val revocation = runCatching {
                // Circuit ordinal 0 revokes through the callback in sixth, using the client id.
                // Ordinal 1 builds a revoker for the brand through fourth and runs it on the IO
                // dispatcher. Any other ordinal revokes nothing.
                when (tokens.circuit().ordinal) {
                    0 -> (sixth as suspend (String, String) -> Any?)(tokens.clientId, refreshToken)
                    1 -> {
                        val revoker = (fourth as (BrandInfo) -> TokenRevoker)(tokens.brand())
                        withContext(Dispatchers.IO) { revoker.revoke(refreshToken) }
                    }
                }
                Unit
            }
            val error = revocation.exceptionOrNull()
            if (error != null) {
                // runCatching also captures cancellation, so it is rethrown here to keep coroutine
                // cancellation working. Other errors are only logged by brand domain and class
                // name.
                if (error is CancellationException) {
                    throw error
                }
                AppLog.warn(tokens.brand().domain, error.javaClass.simpleName)
            }
        }
        // Clearing runs even when revocation failed. Its own failure is logged and does not stop
        // the steps that follow.
        val cleared = runCatching { (first as AuthRepository).clear() }
        if (cleared.exceptionOrNull() != null) {
            AppLog.error()
        }
        runCatching { (seventh as AuthHooks).update(null) }
        // The app comes from the hooks in third, while seventh is a separate hooks object. apply()
        // removes both keys in memory at once and writes them to disk in the background.
        val app = (third as AuthHooks).app
        app.applicationContext.getSharedPreferences("lanmevia_contour_prefs", Context.MODE_PRIVATE).edit()
            .remove("sticky_circuit")
            .remove("sticky_brand_domain")
            .apply()
        // With no session left, this drops the cached support code and asks for none.
        SupportCodeManager.fetchSupportCode(app)
    }

    /**
     * Looks up the item's tracked ItemInfo in the map held in first; getValue throws
     * NoSuchElementException when the key is not tracked.
     */
    fun startAnimation(item: LazyLayoutMeasuredItem): Nothing {
        val keyToItemInfoMap = first as LinkedHashMap<Any?, ItemInfo>
        keyToItemInfoMap.getValue(item.key)
        throw NullPointerException()
    }

    /**
     * Provider role: each field holds a Provider, in the order context, backend registry, event
     * store, work scheduler, executor, synchronization guard, clock. Every get() call asks each
     * provider again and builds a new Uploader.
     */
    override fun get(): Any {
        val context = (first as Provider<*>).get() as Context
        val backendRegistry = (second as Provider<*>).get() as BackendRegistry
        val eventStore = (third as Provider<*>).get() as EventStore
        val workScheduler = (fourth as Provider<*>).get() as WorkScheduler
        val executor = (fifth as Provider<*>).get() as Executor
        val guard = (sixth as Provider<*>).get() as SynchronizationGuard
        val clock = (seventh as Provider<*>).get() as Clock
        return Uploader(context, backendRegistry, eventStore, workScheduler, executor, guard, clock)
    }

    /**
     * Returns the endpoints signIn tries, in order. A domain that maps to a known brand yields
     * exactly two: the brand's own circuit with its domain, then the other circuit with no domain
     * (Circuit.AWS pairs with Circuit.YC, any other circuit with Circuit.AWS). Otherwise the
     * routing client in second decides, and an empty decision falls back to the registry's single
     * fallback endpoint.
     */
    suspend fun resolveEndpoints(domain: String?): Collection<BrandInfo> {
        var brand: BrandInfo? = null
        if (domain != null) {
            // Turns input such as " Shop.Example.com:8443/login " into "shop.example.com". A blank
            // or path-only value ends up empty and skips the registry lookup.
            var candidate = domain.trim().lowercase(Locale.ROOT).substringBefore('/').substringBefore(':')
            if (candidate.length != 0) {
                brand = BrandRegistry.find(candidate)
                // Walk up to parent domains until a known brand matches
                while (brand == null && candidate.contains('.')) {
                    // Each step drops the leftmost label, so "shop.example.com" is followed by
                    // "example.com" and then "com". The loop stops once no dot remains, so a bare
                    // label is tried once.
                    candidate = candidate.substringAfter('.', candidate)
                    brand = BrandRegistry.find(candidate)
                }
            }
        }
        if (brand != null) {
            val primary = brand.circuit
            val secondary = if (primary == Circuit.AWS) Circuit.YC else Circuit.AWS
            return listOf(BrandRegistry.endpoint(primary, brand.domain), BrandRegistry.endpoint(secondary, null))
        }
        val endpoints = (second as RoutingClient).decide().endpoints
        return if (endpoints.isEmpty()) listOf(BrandRegistry.fallback) else endpoints
    }

    /**
     * Variant 8 fills the preference-reader role used by readSettings. Every other value sets up
     * an overlay window: second holds the inflated view and third its TextView, fourth the window
     * parameters, fifth a Rect, and sixth and seventh two-element int arrays.
     */
    constructor(context: Context, variant: Int) {
        when (variant) {
            8 -> {
                first = context
                second = stringPreferencesKey("location_id")
                third = stringPreferencesKey("location_name")
                fourth = stringPreferencesKey("bridge_host")
                fifth = intPreferencesKey("bridge_port")
                sixth = stringPreferencesKey("bridge_token")
                seventh = stringPreferencesKey("bridge_fingerprint")
            }
            else -> {
                val params = WindowManager.LayoutParams()
                fourth = params
                fifth = Rect()
                sixth = IntArray(2)
                seventh = IntArray(2)
                first = context
                val view = LayoutInflater.from(context).inflate(2131427355, null)
                second = view
                third = view.findViewById<TextView>(2131230839)
                params.title = ServiceFactory::class.java.simpleName
                params.packageName = context.packageName
                // Sub-panel window, wrap content, translucent
                params.type = 1002
                params.width = -2
                params.height = -2
                params.format = -3
                params.windowAnimations = 2131623940
                // Not focusable and not touchable
                params.flags = 24
            }
        }
    }

    /**
     * Camera-factory role: the info cache, thread config, camera manager and display info are
     * stored first, because getCameraInfo reads seventh and fourth while the ids are filtered. The
     * surviving ids go to fifth. Then the coordinator (first) and the state registry (third) are
     * created, and the registry is added as a concurrent-mode listener.
     */
    @Throws(InitializationException::class)
    constructor(context: Context, threadConfig: CameraThreadConfig, availableCamerasSelector: CameraSelector?) {
        seventh = HashMap<String, Camera2CameraInfoImpl>()
        second = threadConfig
        val cameraManager = CameraManagerCompat.create(context, threadConfig.schedulerHandler)
        fourth = cameraManager
        sixth = DisplayInfoManager.getInstance(context)
        val cameraIds = ArrayList<String>()
        try {
            val impl = cameraManager.impl
            val cameraIdList = try {
                (impl.mCameraManager as CameraManager).cameraIdList
            } catch (e: CameraAccessException) {
                throw CameraAccessExceptionCompat(e)
            }
            val idList = cameraIdList.asList()
            // Without a selector every id is kept. With one, every id except the one the optimizer
            // may skip gets cached info, and the selector's filter picks the final ids.
            if (availableCamerasSelector == null) {
                for (id in idList) {
                    cameraIds.add(id)
                }
            } else {
                // When no camera can be skipped by the heuristic, all of them are checked
                val skippedId = try {
                    CameraSelectionOptimizer.decideSkippedCameraId(cameraManager, availableCamerasSelector.lensFacing, idList)
                } catch (e: IllegalStateException) {
                    null
                }
                val cameraInfos = ArrayList<Camera2CameraInfoImpl>()
                for (id in idList) {
                    if (id == skippedId) {
                        continue
                    }
                    cameraInfos.add(getCameraInfo(id))
                }
                for (cameraInfo in availableCamerasSelector.filter(cameraInfos)) {
                    cameraIds.add(cameraInfo.cameraId)
                }
            }
        } catch (e: CameraAccessExceptionCompat) {
            throw InitializationException(CameraUnavailableException(e))
        } catch (e: CameraUnavailableException) {
            throw InitializationException(e)
        }

        val compatibleIds = ArrayList<String>()
        for (id in cameraIds) {
            // Ids "0" and "1" are kept without reading their characteristics, and so is every id
            // when the build fingerprint is "robolectric". All other ids must report the
            // backward-compatible capability.
            if (id == "0" || id == "1" || "robolectric" == Build.FINGERPRINT) {
                compatibleIds.add(id)
                continue
            }
            val capabilities = try {
                (fourth as CameraManagerCompat).getCharacteristics(id)
                    .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            } catch (e: CameraAccessExceptionCompat) {
                throw InitializationException(CameraUnavailableException(e))
            }
            // Capability 0 is REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
            if (capabilities == null || !capabilities.contains(0)) {
                Logger.d(
                    "Camera2CameraFactory",
                    "Camera " + id +
                        " is filtered out because its capabilities do not contain REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE."
                )
                continue
            }
            compatibleIds.add(id)
        }
        // fifth keeps the camera manager's id order, minus the filtered ids; getCamera rejects any
        // id not in it.
        fifth = compatibleIds
        val coordinator = Camera2CameraCoordinator(fourth as CameraManagerCompat)
        first = coordinator
        val stateRegistry = CameraStateRegistry(coordinator)
        third = stateRegistry
        (coordinator.mConcurrentCameraModeListeners as ArrayList<Any?>).add(stateRegistry)
    }

    /**
     * Leaves all seven fields null until they are assigned through their public setters.
     */
    constructor()

    /** The sign-in role: its seven collaborators, in the order signIn, resolveEndpoints and signOut read them. */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, seventh: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }
}
