// Stand-in for lifecycle-runtime-compose's FlowExtKt.collectAsStateWithLifecycle:
// a remembered state whose value is the StateFlow's value, read live; each new value of the flow asks the
// compositions that read it for a new pass.
package androidx.lifecycle.compose;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowExtKt {
    private FlowExtKt() {
    }

    private static final class FlowState extends SnapshotMutableStateImpl implements RememberObserver {
        final StateFlow flow;
        private final kotlinx.coroutines.Job collection;

        FlowState(StateFlow flow, ComposerImpl composer) {
            super(null);
            this.flow = flow;
            // Collection starts at once in the composer's effect scope and ignores any lifecycle,
            // unlike the library, which collects only while the lifecycle owner is at least
            // STARTED.
            this.collection = composer.owner == null ? null : FlowKt.launchIn(FlowKt.onEach(flow, (value, continuation) -> {
                changed();
                return kotlin.Unit.INSTANCE;
            }), composer.owner.getEffectScope());
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            if (collection != null) {
                collection.cancel(null);
            }
        }

        @Override
        public void onAbandoned() {
        }

        @Override
        public Object getValue() {
            markRead();
            return flow.getValue();
        }
    }

    public static MutableState collectAsStateWithLifecycle(StateFlow flow, ComposerImpl composer) {
        composer.startReplaceableGroup(flow.hashCode());
        Object state = composer.rememberedValue();
        if (!(state instanceof FlowState) || ((FlowState) state).flow != flow) {
            state = new FlowState(flow, composer);
            composer.updateRememberedValue(state);
        }
        composer.end(false);
        return (MutableState) state;
    }
}
