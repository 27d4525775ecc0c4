// Stand-in for lifecycle-runtime-compose's collectAsStateWithLifecycle (app.compose.util.LifecycleStateHelper):
// a remembered state whose value is the StateFlow's value, read live; each new value of the flow asks the
// compositions that read it for a new pass.
package app.compose.util;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class LifecycleStateHelper {
    private LifecycleStateHelper() {
    }

    private static final class FlowState extends androidx.compose.runtime.SnapshotMutableStateImpl implements androidx.compose.runtime.RememberObserver {
        final StateFlow flow;
        private final kotlinx.coroutines.Job collection;

        FlowState(StateFlow flow, androidx.compose.runtime.ComposerImpl composer) {
            super(null);
            this.flow = flow;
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

    public static androidx.compose.runtime.MutableState collectWithLifecycle(StateFlow flow, androidx.compose.runtime.ComposerImpl composer) {
        composer.startReplaceableGroup(flow.hashCode());
        Object state = composer.rememberedValue();
        if (!(state instanceof FlowState) || ((FlowState) state).flow != flow) {
            state = new FlowState(flow, composer);
            composer.updateRememberedValue(state);
        }
        composer.end(false);
        return (androidx.compose.runtime.MutableState) state;
    }
}
