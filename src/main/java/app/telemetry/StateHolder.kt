/*
 * Keeps four untyped slots, first to fourth, whose meaning depends on the constructor used and on
 * the methods then called. The roles are a fragment store, an HTTP call dispatcher, an emoji
 * codepoint index, a stream spec builder, per-dimension vector animations, a lazy data store
 * initializer, a camera output size cache and a routing decision source. Each method casts the
 * slots to the types its role expects, so calling it on an instance built for another role fails
 * at the cast. In the dispatcher role, calls wait in second, promoteAndExecute moves them to third
 * and starts them, and finished removes them and promotes again. The animation methods write into
 * output vectors created on first use and reused, so a returned vector changes on the next call.
 */
@file:Suppress("UNCHECKED_CAST")

package app.telemetry

import android.graphics.Typeface
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.camera.camera2.internal.compat.CameraManagerCompatBaseImpl
import androidx.camera.core.DynamicRange
import androidx.camera.core.Logger
import androidx.camera.core.impl.AutoValue_StreamSpec
import androidx.camera.core.impl.Config
import androidx.core.util.Preconditions
import androidx.datastore.core.DataStoreInternals
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.flatbuffer.Table
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManagerViewModel
import androidx.fragment.app.FragmentStateManager
import brand.routing.BrandRegistry
import brand.routing.Circuit
import brand.routing.Decision
import app.cache.CacheStore as RoutingSettings
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.internal.OkHttpInternals

/**
 * Implements VectorizedAnimationSpec only for the animation role; the four overrides read an
 * Animations from first.
 */
class StateHolder : androidx.compose.animation.core.VectorizedAnimationSpec {
    /**
     * Holds the added fragment list, the lazily made executor, the metadata table, the resolution,
     * the Animations or decay spec, the mutex or the routing settings, depending on the role.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the active map, the ready call queue, the codepoint char array, the dynamic range, the
     * cached value vector, the init task list or the suspending country supplier.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the second fragment map, the running call queue, the codepoint tree, the frame rate
     * range, the size cache, a velocity vector, the completion signal or a country supplier.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the third call queue, the typeface, the optional Config, the end velocity vector, the
     * data store, the fragment view model or the last country supplier.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Stores the string and the three lists in order, with no checks.
     */
    constructor(value: String, firstList: ArrayList<*>, secondList: ArrayList<*>, thirdList: ArrayList<*>) {
        first = value
        second = firstList
        third = secondList
        fourth = thirdList
    }

    // 7: fragment store, 8: empty, anything else: call dispatcher queues
    constructor(kind: Int) {
        when (kind) {
            7 -> {
                first = ArrayList<Fragment>()
                second = HashMap<String, FragmentStateManager?>()
                third = HashMap<String, Any?>()
            }
            8 -> {}
            else -> {
                // The dispatcher leaves first null here; promoteAndExecute creates the executor
                // the first time it starts a call.
                second = ArrayDeque<OkHttpInternals.AsyncCall>()
                third = ArrayDeque<OkHttpInternals.AsyncCall>()
                fourth = ArrayDeque<Any?>()
            }
        }
    }

    // Reads the emoji metadata list and indexes every entry by its codepoints.
    constructor(typeface: Typeface, metadataList: Table) {
        fourth = typeface
        first = metadataList
        // third becomes the root of the codepoint lookup tree that each entry is added to below.
        third = MetadataRepo.Node(1024)
        // A zero field offset means the list field is absent, so the length is taken as 0.
        val lengthOffset = metadataList.__offset(6)
        val listLength = if (lengthOffset != 0) {
            val position = lengthOffset + metadataList.bb_pos
            // The stored int is relative to its own position; adding position gives the vector
            // start, whose first int is the element count.
            val vectorStart = (metadataList.bb as ByteBuffer).getInt(position) + position
            (metadataList.bb as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        // Two chars per entry hold one codepoint, even one written as a surrogate pair: entry i
        // uses slots i*2 and i*2+1.
        second = CharArray(listLength * 2)
        val countOffset = metadataList.__offset(6)
        val itemCount = if (countOffset != 0) {
            val position = countOffset + metadataList.bb_pos
            val vectorStart = (metadataList.bb as ByteBuffer).getInt(position) + position
            (metadataList.bb as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        for (i in 0 until itemCount) {
            val rasterizer = TypefaceEmojiRasterizer(this, i)
            val item = rasterizer.getMetadataItem()
            val idOffset = item.__offset(4)
            // An entry without an id field gets codepoint 0.
            val codepoint = if (idOffset != 0) (item.bb as ByteBuffer).getInt(idOffset + item.bb_pos) else 0
            Character.toChars(codepoint, second as CharArray, i * 2)
            // An entry with no codepoints fails the check and stops construction.
            Preconditions.checkArgument("invalid metadata codepoint length", rasterizer.getCodepointsLength() > 0)
            // Indexes the rasterizer under its codepoints from 0 to lastIndex inclusive.
            val lastIndex = rasterizer.getCodepointsLength() - 1
            (third as MetadataRepo.Node).put(rasterizer, 0, lastIndex)
        }
    }

    constructor(animations: androidx.compose.animation.core.Animations) {
        first = animations
    }

    /**
     * Passes the value built from 10 and spec to the Animations constructor.
     */
    constructor(spec: androidx.compose.animation.core.FloatAnimationSpec) : this(B0.p_2(10, spec))

    /**
     * Leaves all four slots null; in the builder role the slots are set directly before build.
     */
    constructor()

    /**
     * A duplicate throws IllegalStateException. The add runs under the list's monitor, the same
     * one getFragments holds when copying.
     */
    fun addFragment(fragment: Fragment) {
        val added = first as ArrayList<Fragment>
        if (added.contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        synchronized(added) {
            added.add(fragment)
        }
        fragment.mAdded = true
    }

    /**
     * Gathers every missing required slot so one exception names them all: with only first set,
     * the message ends with " dynamicRange expectedFrameRateRange". fourth is optional and may
     * stay null.
     */
    fun build(): AutoValue_StreamSpec {
        var missing = if (first == null) " resolution" else ""
        if (second == null) {
            missing = missing + " dynamicRange"
        }
        if (third == null) {
            missing = missing + " expectedFrameRateRange"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return AutoValue_StreamSpec(first as Size, second as DynamicRange, third as Range<Int>, fourth as Config?)
    }

    /**
     * Returns the longest per-dimension duration: dimensions taking 200 ms and 350 ms give 350 ms,
     * in nanoseconds.
     */
    override fun getDurationNanos(initialValue: androidx.compose.animation.core.AnimationVector, targetValue: androidx.compose.animation.core.AnimationVector, initialVelocity: androidx.compose.animation.core.AnimationVector): Long {
        var duration = 0L
        for (i in 0 until initialValue.getSize()) {
            duration = Math.max(
                duration,
                (first as androidx.compose.animation.core.Animations).get(i).getDurationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return duration
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: androidx.compose.animation.core.AnimationVector, targetValue: androidx.compose.animation.core.AnimationVector, initialVelocity: androidx.compose.animation.core.AnimationVector): androidx.compose.animation.core.AnimationVector {
        // The output vector is made once from initialValue and then reused.
        if (second == null) {
            second = initialValue.newVector()
        }
        val values = second as androidx.compose.animation.core.AnimationVector
        for (i in 0 until values.getSize()) {
            values.set(
                i,
                (first as androidx.compose.animation.core.Animations).get(i).getValueFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return values
    }

    /**
     * Loads the data once and puts it into the data store's in-memory cache; runIfNeeded calls it
     * while holding its mutex.
     */
    suspend fun runInitTasks() {
        val tasks = second as List<*>?
        val dataStore = fourth as DataStoreInternals.DataStoreImpl
        // With no tasks, the data is built directly without going through getCoordinator().
        val data: DataStoreInternals.Data = if (tasks == null || tasks.isEmpty()) {
            DataStoreInternals.DataStoreImpl.readDataOrHandleCorruption(dataStore, false)
        } else {
            // With tasks, the read runs inside the coordinator lock through an InitDataBlock that
            // is given this holder.
            dataStore.getCoordinator().lock(DataStoreInternals.InitDataBlock(dataStore, this, null)) as DataStoreInternals.Data
        }
        (fourth as DataStoreInternals.DataStoreImpl).inMemoryCache.tryUpdate(data)
    }

    /**
     * Looks only in this store's active map; an unknown id, or one mapped to null by makeInactive,
     * gives null.
     */
    fun findActiveFragment(who: String): Fragment? {
        val manager = (second as HashMap<String, FragmentStateManager?>)[who]
        if (manager != null) {
            return manager.mFragment
        }
        return null
    }

    /**
     * Searches depth first: each active fragment is matched by id, otherwise its child manager's
     * store is searched before the next entry.
     */
    fun findFragmentByWho(who: String): Fragment? {
        for (manager in (second as HashMap<String, FragmentStateManager?>).values) {
            if (manager != null) {
                val fragment = manager.mFragment
                val found = if (who == fragment.mWho) fragment else fragment.mChildFragmentManager.mFragmentStore.findFragmentByWho(who)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Removing a call that isn't in the queue raises AssertionError. Promotion runs after the lock
     * is released, so a freed running slot lets a waiting call start.
     */
    fun <T> finished(calls: ArrayDeque<T>, call: T) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteAndExecute()
    }

    fun finished(call: OkHttpInternals.AsyncCall) {
        // Lowers the host count raised when promoteAndExecute moved this call to running.
        call.callsPerHost.decrementAndGet()
        finished(third as ArrayDeque<OkHttpInternals.AsyncCall>, call)
    }

    /**
     * Copies only non-null managers, so ids made inactive are skipped.
     */
    fun getActiveList(): ArrayList<FragmentStateManager> =
        (second as HashMap<String, FragmentStateManager?>).values.filterNotNull().let { ArrayList<FragmentStateManager>(it.size).apply { addAll(it) } }

    /**
     * Unlike getActiveList, an inactive id adds a null entry, so the list has one entry per map
     * key.
     */
    fun getActiveFragments(): ArrayList<Fragment?> {
        val list = ArrayList<Fragment?>()
        for (manager in (second as HashMap<String, FragmentStateManager?>).values) {
            list.add(manager?.mFragment)
        }
        return list
    }

    /**
     * Returns a copy taken under the list's monitor; an empty list returns the shared empty list
     * without locking.
     */
    fun getFragments(): List<Fragment> {
        val added = first as ArrayList<Fragment>
        if (added.isEmpty()) {
            return Collections.emptyList()
        }
        synchronized(added) {
            return ArrayList(added)
        }
    }

    /**
     * Caches the quirk-adjusted sizes per format and hands out clones, so callers cannot alter the
     * cached arrays. A null or empty result is logged and returned as is, without caching, so the
     * next call queries again.
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        val cache = third as HashMap<Int, Array<Size>?>
        if (cache.containsKey(format)) {
            return cache[format]?.clone()
        }
        val outputSizes = ((first as B0.p_2).wrapped as StreamConfigurationMap).getOutputSizes(format)
        if (outputSizes != null && outputSizes.size != 0) {
            val sizes = (second as CameraManagerCompatBaseImpl).applyQuirks(outputSizes, format)
            cache[format] = sizes
            return sizes.clone()
        }
        Logger.w("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format $format")
        return outputSizes
    }

    fun decayVelocityAt(playTimeNanos: Long, initialValue: androidx.compose.animation.core.AnimationVector, initialVelocity: androidx.compose.animation.core.AnimationVector): androidx.compose.animation.core.AnimationVector {
        if (third == null) {
            third = initialValue.newVector()
        }
        val velocities = third as androidx.compose.animation.core.AnimationVector
        for (i in 0 until velocities.getSize()) {
            val velocity = initialVelocity.get(i)
            val decaySpec = first as androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
            // Nanoseconds become whole milliseconds by truncation: 50,999,999 ns gives 50 ms.
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (decaySpec.flingCalculator as androidx.compose.animation.FlingCalculator).flingInfo(velocity)
            val duration = info.duration
            // Progress is elapsed time over fling duration, so 50 ms of a 200 ms fling gives 0.25;
            // a duration of zero or less uses 1.0, the end of the spline.
            val result = androidx.compose.animation.AndroidFlingSpline.flingPosition(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
            // The distance per millisecond is scaled by 1000 to a per-second rate, and the sign is
            // taken from info.initialVelocity.
            velocities.set(i, Math.signum(info.initialVelocity) * result.velocityCoefficient * info.distance / duration * 1000.0f)
        }
        return velocities
    }

    /**
     * Each dimension's velocity comes from its matching Animations entry and goes into the reused
     * vector in third.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: androidx.compose.animation.core.AnimationVector, targetValue: androidx.compose.animation.core.AnimationVector, initialVelocity: androidx.compose.animation.core.AnimationVector): androidx.compose.animation.core.AnimationVector {
        if (third == null) {
            third = initialVelocity.newVector()
        }
        val velocities = third as androidx.compose.animation.core.AnimationVector
        for (i in 0 until velocities.getSize()) {
            velocities.set(
                i,
                (first as androidx.compose.animation.core.Animations).get(i).getVelocityFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return velocities
    }

    /**
     * An id already mapped to a manager keeps that entry, so a repeat call changes nothing; an id
     * mapped to null is replaced.
     */
    fun makeActive(manager: FragmentStateManager) {
        val fragment = manager.mFragment
        val active = second as HashMap<String, FragmentStateManager?>
        if (active[fragment.mWho] != null) {
            return
        }
        active[fragment.mWho] = manager
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
    }

    /**
     * Retained fragments leave the view model first. The id stays in the map with a null value, so
     * getActiveFragments still lists it as null. The log runs only when a non-null manager was
     * replaced.
     */
    fun makeInactive(manager: FragmentStateManager) {
        val fragment = manager.mFragment
        if (fragment.mRetainInstance) {
            (fourth as FragmentManagerViewModel).removeRetainedFragment(fragment)
        }
        if ((second as HashMap<String, FragmentStateManager?>).put(fragment.mWho, null) == null) {
            return
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set $fragment")
        }
    }

    // Moves ready calls to running (at most 64 in total, 5 per host) and starts them.
    fun promoteAndExecute() {
        // Calls are chosen under the lock and started after it, so execute runs without holding
        // this monitor.
        val executableCalls = ArrayList<OkHttpInternals.AsyncCall>()
        synchronized(this) {
            val iterator = (second as ArrayDeque<OkHttpInternals.AsyncCall>).iterator()
            while (iterator.hasNext()) {
                val asyncCall = iterator.next()
                // Scanning stops once running holds 64 calls. A call whose host already has 5
                // running stays queued while later calls are still checked, so one busy host does
                // not hold up others.
                if ((third as ArrayDeque<OkHttpInternals.AsyncCall>).size >= 64) {
                    break
                }
                if (asyncCall.callsPerHost.get() < 5) {
                    iterator.remove()
                    // The host count rises here and falls in finished: a host at 4 moves to 5, and
                    // its next queued call waits.
                    asyncCall.callsPerHost.incrementAndGet()
                    executableCalls.add(asyncCall)
                    (third as ArrayDeque<OkHttpInternals.AsyncCall>).add(asyncCall)
                }
            }
            synchronized(this) {
                (third as ArrayDeque<*>).size
                (fourth as ArrayDeque<*>).size
            }
        }
        for (i in 0 until executableCalls.size) {
            val asyncCall = executableCalls[i]
            val executor = synchronized(this) {
                // The pool has no core threads, no thread limit and a SynchronousQueue, so each
                // task gets an idle or new thread, and idle threads end after 60 seconds.
                if (first == null) {
                    first = ThreadPoolExecutor(
                        0,
                        Int.MAX_VALUE,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(),
                        okhttp3.internal.threadFactory(OkHttpInternals.okHttpName + " Dispatcher", false)
                    )
                }
                first as ThreadPoolExecutor
            }
            val call = asyncCall.call
            var started = false
            try {
                executor.execute(asyncCall)
                started = true
            } catch (e: RejectedExecutionException) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                call.noMoreExchanges(ioException)
                asyncCall.responseCallback.onFailure(call, ioException)
            } finally {
                // When execute did not succeed, the call is released through its client's
                // dispatcher, which lowers the host count and promotes other calls.
                if (!started) {
                    call.client.dispatcher.finished(asyncCall)
                }
            }
        }
    }

    /**
     * End velocities go into fourth, apart from the value and velocity vectors, so the three
     * outputs never overwrite each other.
     */
    override fun getEndVelocity(initialValue: androidx.compose.animation.core.AnimationVector, targetValue: androidx.compose.animation.core.AnimationVector, initialVelocity: androidx.compose.animation.core.AnimationVector): androidx.compose.animation.core.AnimationVector {
        if (fourth == null) {
            fourth = initialVelocity.newVector()
        }
        val velocities = fourth as androidx.compose.animation.core.AnimationVector
        for (i in 0 until velocities.getSize()) {
            velocities.set(
                i,
                (first as androidx.compose.animation.core.Animations).get(i).getEndVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return velocities
    }

    // Custom entry first, then the stored choice, then the configured mode, then the detected countries.
    suspend fun resolveDecision(): Decision {
        val routingSettings = first as RoutingSettings
        val custom = BrandRegistry.find(routingSettings.customEndpoint())
        if (custom != null) {
            // A custom endpoint found in the registry wins with a one-entry list and the flag
            // true; every other path sets the flag false.
            return Decision(custom.circuit, listOf(custom), true)
        }
        val sticky = routingSettings.stickyContour()
        if (sticky != null) {
            val stickyCircuit = sticky.circuit
            // The fallback is the other circuit: AWS pairs with YC, and any other circuit pairs
            // with AWS. The sticky entry keeps its domain, while the fallback has none.
            val fallback = if (stickyCircuit == Circuit.AWS) Circuit.YC else Circuit.AWS
            return Decision(
                stickyCircuit,
                arrayListOf(BrandRegistry.entry(stickyCircuit, sticky.brandDomain), BrandRegistry.entry(fallback, null)),
                false
            )
        }
        // Ordinal 1 forces AWS and ordinal 2 forces YC; any other mode falls through to country
        // detection.
        when (routingSettings.circuitMode().ordinal) {
            1 -> return selectionFor(this, Circuit.AWS)
            2 -> return selectionFor(this, Circuit.YC)
        }
        // The suspending supplier in second is tried first, then the plain ones in third and
        // fourth. The first usable country decides, and with none, AWS is chosen.
        val detected = (second as suspend () -> String?)()
        val detectedCircuit = circuitForCountry(detected)
        if (detectedCircuit != null) {
            return selectionFor(this, detectedCircuit)
        }
        val secondCircuit = circuitForCountry((third as () -> String?)())
        if (secondCircuit != null) {
            return selectionFor(this, secondCircuit)
        }
        val thirdCircuit = circuitForCountry((fourth as () -> String?)())
        if (thirdCircuit != null) {
            return selectionFor(this, thirdCircuit)
        }
        return selectionFor(this, Circuit.AWS)
    }

    /**
     * The completion check runs before the mutex, as a fast path, and again under it, so callers
     * arriving together run the tasks only once.
     */
    suspend fun runIfNeeded() {
        if ((third as kotlinx.coroutines.CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val mutex = first as kotlinx.coroutines.sync.Mutex
        mutex.lock(null)
        try {
            if ((third as kotlinx.coroutines.CompletableDeferred<Unit>).isCompleted) {
                return
            }
            // If this throws, third stays incomplete, so a later call tries again.
            runInitTasks()
            (third as kotlinx.coroutines.CompletableDeferred<Unit>).complete(Unit)
        } finally {
            // Released even if the tasks throw. In that case complete is not reached.
            mutex.unlock(null)
        }
    }

    companion object {
        /**
         * Trims and upper-cases the code, so " ru " gives YC and "de" gives AWS; null or blank
         * input gives null, which sends resolveDecision to its next source.
         */
        @JvmStatic
        fun circuitForCountry(country: String?): Circuit? {
            if (country != null) {
                val code = country.trim().uppercase().takeIf { it.length > 0 }
                if (code != null) {
                    return if (code == "RU") Circuit.YC else Circuit.AWS
                }
            }
            return null
        }

        /**
         * holder is not read. The chosen circuit comes first with no domain, followed by the other
         * circuit as fallback.
         */
        @JvmStatic
        fun selectionFor(holder: StateHolder, circuit: Circuit): Decision {
            val fallback = if (circuit == Circuit.AWS) Circuit.YC else Circuit.AWS
            return Decision(
                circuit,
                arrayListOf(BrandRegistry.entry(circuit, null), BrandRegistry.entry(fallback, null)),
                false
            )
        }
    }
}
