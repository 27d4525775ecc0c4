package app.telemetry;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

/**
 * Turns touches into bug-report steps (INSTANCE) and finds the scroll container of a swipe.
 * SECOND_INSTANCE (mode 1) is not read anywhere.
 */
public final class SeverityMapper {
    public static final SeverityMapper INSTANCE = new SeverityMapper(0);
    public static final SeverityMapper SECOND_INSTANCE = new SeverityMapper(1);
    public final int mode;

    public SeverityMapper(int mode) {
        this.mode = mode;
    }

    /**
     * A tap or long-press step on target, e.g. "tap Button «OK» [id/ok]", cut to 200 chars. The
     * label is scrubbed, since the text is also forwarded as a breadcrumb.
     */
    public final BugStep buildEvent(long now, BugTarget target, boolean isLong) {
        String type = isLong ? "long" : "tap";
        ArrayList<String> parts = new ArrayList<>();
        parts.add(type);
        if (target != null) {
            if (target.name != null) parts.add(target.name);
            if (target.label != null) parts.add("«" + PiiScrubber.truncate(60, PiiScrubber.sanitize(target.label)) + "»");
            String id = target.resolveId();
            if (id != null) parts.add("[" + id + "]");
        }
        String msg = PiiScrubber.truncate(200, CollectionsKt.joinToString(parts, " ", "", "", -1, "...", null));
        return new BugStep(now, type, msg, msg);
    }

    /**
     * The scroll container under (x, y): the deepest scrollable view there. target is for a
     * Compose scrollable node; plain views leave it empty.
     */
    public static void findScrollContainer(float x, float y, Ref.ObjectRef view, Ref.ObjectRef target, View decor) {
        View current = decor;
        while (current != null && ViewInspector.contains(current, x, y)) {
            if (ViewInspector.isScrollable(current)) view.element = current;
            View next = null;
            if (current instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) current;
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE && ViewInspector.contains(child, x, y)) {
                        next = child;
                        break;
                    }
                }
            }
            current = next;
        }
    }
}
