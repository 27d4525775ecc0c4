package app.update

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference

/** Hands the updater's state to the screens: [current] is what they show; it is tied to the resumed activity. */
object StateHandler {
    private val state = MutableStateFlow<UpdateState>(IdleState)

    @JvmField
    val current: StateFlow<UpdateState> = state

    @Volatile
    private var shownOn: WeakReference<Activity>? = null

    @JvmStatic
    fun dispatch(updateState: UpdateState) {
        state.value = updateState
        shownOn = SelfUpdater.foregroundActivity
    }

    /** The activity is going away: what was shown on it is no longer shown. */
    @JvmStatic
    fun detach(activity: Activity) {
        if (shownOn?.get() === activity) shownOn = null
    }
}
