// Stand-in for Jetpack Compose runtime's ComposerImpl. It never skips (getSkipping() is false), always
// inserts (inserting is true), keeps remembered values by their position (group key path and order of reads)
// in a store that outlives one pass (a RememberObserver is told when its value is dropped), and builds plain
// Android views: layout nodes become LinearLayout/FrameLayout with their children in order, leaves are
// emitted by the material stand-ins through emit().
package androidx.compose.runtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import j0.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public class ComposerImpl implements Composer {
    /** The host of a composition: a new pass is asked for through invalidateComposition(). */
    public interface Owner {
        void invalidateComposition();

        Context getContext();

        kotlinx.coroutines.CoroutineScope getEffectScope();
    }

    private static final ThreadLocal<ComposerImpl> CURRENT = new ThreadLocal<>();

    public int compoundKeyHash;
    public d_2 applier = new d_2() {
    };
    public boolean inserting = true;

    public final Owner owner;
    private final Map<String, Object> slots;
    private final Set<String> used = new HashSet<>();
    private final ArrayList<Frame> frames = new ArrayList<>();
    private String lastSlot;
    private final List<Object> remembered = new ArrayList<>();

    private static final class Frame {
        final String id;
        final boolean collects;
        final Map<String, Integer> childCounts = new HashMap<>();
        final List<View> children = new ArrayList<>();
        int slotIndex;
        Object policy;
        v0.l_2 modifier;

        Frame(String id, boolean collects) {
            this.id = id;
            this.collects = collects;
        }
    }

    public ComposerImpl(Owner owner, Map<String, Object> slots) {
        this.owner = owner;
        this.slots = slots;
    }

    public static ComposerImpl current() {
        return CURRENT.get();
    }

    /** Runs one pass of the content and gives the views it built; values not remembered in this pass are dropped. */
    public List<View> compose(Object content) {
        ComposerImpl previous = CURRENT.get();
        CURRENT.set(this);
        try {
            Frame root = new Frame("", true);
            frames.add(root);
            ((Function2) content).invoke(this, 0);
            frames.clear();
            List<Object> forgotten = new ArrayList<>();
            for (Map.Entry<String, Object> slot : slots.entrySet()) {
                if (!used.contains(slot.getKey())) {
                    forgotten.add(slot.getValue());
                }
            }
            slots.keySet().retainAll(used);
            for (Object value : forgotten) {
                if (value instanceof RememberObserver) {
                    ((RememberObserver) value).onForgotten();
                }
            }
            for (Object value : remembered) {
                if (value instanceof RememberObserver) {
                    ((RememberObserver) value).onRemembered();
                }
            }
            return root.children;
        } finally {
            CURRENT.set(previous);
        }
    }

    public Context getContext() {
        return owner.getContext();
    }

    private Frame top() {
        return frames.get(frames.size() - 1);
    }

    private Frame push(String key, boolean collects) {
        Frame parent = top();
        int n = parent.childCounts.merge(key, 1, Integer::sum);
        Frame frame = new Frame(parent.id + "/" + key + "#" + n, collects);
        frames.add(frame);
        return frame;
    }

    private Frame pop() {
        if (frames.size() <= 1) {
            return top();
        }
        Frame frame = frames.remove(frames.size() - 1);
        if (frame.collects) {
            emit(buildLayout(frame));
        }
        return frame;
    }

    private View buildLayout(Frame frame) {
        Context context = getContext();
        ViewGroup group;
        int kind = frame.policy instanceof N0.H_2 ? ((N0.H_2) frame.policy).kind : N0.H_2.BOX;
        if (kind == N0.H_2.BOX) {
            group = new FrameLayout(context);
        } else {
            LinearLayout linear = new LinearLayout(context);
            linear.setOrientation(kind == N0.H_2.ROW ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            group = linear;
        }
        for (View child : frame.children) {
            group.addView(child);
        }
        applyModifier(group, frame.modifier);
        return group;
    }

    /** Puts the test tag and the click/long-press actions of a modifier on a view. */
    public static void applyModifier(View view, v0.l_2 modifier) {
        if (modifier == null) {
            return;
        }
        if (modifier instanceof androidx.compose.foundation.layout.LayoutWeightElement) {
            // A weight in a column: the view takes the height that the other children leave.
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, ((androidx.compose.foundation.layout.LayoutWeightElement) modifier).weight));
        }
        if (modifier.testTag() != null) {
            view.setTag(modifier.testTag());
        }
        Object onClick = modifier.onClick();
        if (onClick != null) {
            view.setOnClickListener(v -> ((kotlin.jvm.functions.Function0) onClick).invoke());
        }
        Object onLongPress = modifier.onLongPress();
        if (onLongPress != null) {
            view.setOnLongClickListener(v -> {
                ((kotlin.jvm.functions.Function1) onLongPress).invoke(null);
                return true;
            });
        }
    }

    /** Adds a view to the node (or capture) being built. */
    public void emit(View view) {
        for (int i = frames.size() - 1; i >= 0; i--) {
            Frame frame = frames.get(i);
            if (frame.collects) {
                frame.children.add(view);
                return;
            }
        }
    }

    /** Starts collecting the views that the content of a leaf (button, field label) emits. */
    public void startCapture() {
        push("capture", true);
    }

    public List<View> endCapture() {
        return frames.remove(frames.size() - 1).children;
    }

    /** Takes a measure policy or a modifier for the node being built. */
    public void setOnNode(Object value) {
        Frame frame = top();
        if (!frame.collects) {
            return;
        }
        if (value instanceof N0.H_2) {
            frame.policy = value;
        } else if (value instanceof v0.l_2) {
            frame.modifier = frame.modifier == null ? (v0.l_2) value : frame.modifier.e((v0.l_2) value);
        }
    }

    public boolean getSkipping() {
        return false;
    }

    public void skipToGroupEnd() {
    }

    public void startReplaceableGroup(int key) {
        push(String.valueOf(key), false);
    }

    public ComposerImpl startRestartGroup(int key) {
        startReplaceableGroup(key);
        return this;
    }

    public void end(boolean isNode) {
        pop();
    }

    /** No restart scope: a state change runs the whole content again. */
    public RecomposeScopeImpl endRestartGroup() {
        pop();
        return null;
    }

    public boolean changed(Object value) {
        return true;
    }

    public boolean changed(int value) {
        return true;
    }

    public boolean changedInstance(Object value) {
        return changed(value);
    }

    public Object rememberedValue() {
        Frame frame = top();
        lastSlot = frame.id + ":" + frame.slotIndex++;
        used.add(lastSlot);
        return slots.containsKey(lastSlot) ? slots.get(lastSlot) : Composer.Companion.Empty;
    }

    public void updateRememberedValue(Object value) {
        if (lastSlot != null) {
            slots.put(lastSlot, value);
            remembered.add(value);
        }
    }

    public Object consume(Object local) {
        if (local == androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext()) {
            return getContext();
        }
        return local instanceof ProvidableCompositionLocal ? ((ProvidableCompositionLocal) local).defaultValue : null;
    }

    private static final PersistentCompositionLocalMap EMPTY_LOCALS = new PersistentCompositionLocalMap() {
    };

    public PersistentCompositionLocalMap getCurrentCompositionLocalMap() {
        return EMPTY_LOCALS;
    }

    public void startReusableNode() {
    }

    public void createNode(Object factory) {
        push("node", true);
    }

    public void useNode() {
        push("node", true);
    }
}
