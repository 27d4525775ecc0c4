package app.update;

import android.app.Activity;

/** Hands the self-updater's state to the foreground activity it is attached to. */
public final class StateHandler {
    public static final StateHandler INSTANCE = new StateHandler();

    /** The last state dispatched. */
    public static volatile UpdateState current;

    /** The activity the state is shown on, if any. */
    public static volatile Activity attached;

    private StateHandler() {
    }

    public static void dispatch(UpdateState state) {
        current = state;
    }

    public static void detach(Activity activity) {
        if (attached == activity) {
            attached = null;
        }
    }
}
