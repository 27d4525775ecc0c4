// Stand-in for Compose UI's ComposeView (Q0.n0_2): a FrameLayout that runs its content with the stand-in
// composer and shows the views it builds. A change of a state that the content read runs the content
// again (posted to the main looper); remembered values survive from pass to pass by position.
package Q0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public class n0_2 extends FrameLayout implements androidx.compose.runtime.ComposerImpl.Owner {
    private final Map<String, Object> slots = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object content;
    private boolean scheduled;
    private CoroutineScope effectScope;

    public n0_2(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(Object content) {
        this.content = content;
        compose();
    }

    private void compose() {
        scheduled = false;
        if (content == null) {
            return;
        }
        java.util.List<View> views = new androidx.compose.runtime.ComposerImpl(this, slots).compose(content);
        // The views are built anew on each pass; the focused field (found again by its test tag) keeps the focus.
        View focused = findFocus();
        Object focusedTag = focused != null ? focused.getTag() : null;
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        View refocus = focusedTag != null ? findViewWithTag(focusedTag) : null;
        if (refocus != null) {
            refocus.requestFocus();
            if (refocus instanceof android.widget.EditText) {
                ((android.widget.EditText) refocus).setSelection(((android.widget.EditText) refocus).length());
            }
        }
    }

    @Override
    public void invalidateComposition() {
        synchronized (this) {
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        handler.post(this::compose);
    }

    @Override
    public CoroutineScope getEffectScope() {
        if (effectScope == null) {
            effectScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        }
        return effectScope;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (effectScope != null) {
            CoroutineScopeKt.cancel(effectScope, null);
            effectScope = null;
        }
    }
}
