// Stand-in for Jetpack Compose runtime's SnapshotMutableStateImpl (what mutableStateOf returns): a value
// holder that marks the compositions which read it for a new pass when a different value is written.
package androidx.compose.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SnapshotMutableStateImpl implements MutableState {
    private volatile Object value;
    private final Set<ComposerImpl.Owner> readers = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public SnapshotMutableStateImpl(Object value) {
        this.value = value;
    }

    /** Records the running composition (if any) as a reader. */
    protected final void markRead() {
        ComposerImpl composer = ComposerImpl.current();
        if (composer != null && composer.owner != null) {
            readers.add(composer.owner);
        }
    }

    /** Asks every composition that read this state for a new pass. */
    protected final void changed() {
        List<ComposerImpl.Owner> toRun;
        synchronized (readers) {
            toRun = new ArrayList<>(readers);
            readers.clear();
        }
        for (ComposerImpl.Owner owner : toRun) {
            owner.invalidateComposition();
        }
    }

    @Override
    public Object getValue() {
        markRead();
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (!Objects.equals(value, newValue)) {
            value = newValue;
            changed();
        }
    }
}
