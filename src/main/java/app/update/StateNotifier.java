/*
 * Posts one of two follow-ups for an update state: kind 0 returns SelfUpdater to IdleState, and
 * any other kind delivers the state to every registered listener.
 */
package app.update;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateNotifier implements Runnable {
    public final int kind;
    public final UpdateState state;

    public StateNotifier(UpdateState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                UpdateState updateState = this.state;
                Intrinsics.checkNotNullParameter(updateState, "$s");
                // Reference comparison: the reset applies only if no other state was set since
                // this one, so a newer state is never overwritten.
                if (SelfUpdater.state == updateState) {
                    SelfUpdater.setState(IdleState.INSTANCE);
                    return;
                }
                return;
            default:
                UpdateState notified = this.state;
                Intrinsics.checkNotNullParameter(notified, "$s");
                // A failing listener is logged and does not stop the others.
                for (Function1 listener : SelfUpdater.listeners) {
                    Throwable failure;
                    try {
                        listener.invoke(notified);
                        failure = null;
                    } catch (Throwable th) {
                        failure = th;
                    }
                    if (failure != null) {
                        Log.w("SampleSelfUpdate", "listener", failure);
                    }
                }
                return;
        }
    }
}
