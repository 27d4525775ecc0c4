/*
 * Gathers what a bug report needs from an activity's live UI. rootViews supplies the window roots
 * that the other routines walk: the tree collection turns them into ComposeNode records under a
 * shared TraversalBudget, the hit test picks the view under a point and describeView describes it,
 * findModalTitle reads a dialog above the activity, and captureScreenshot paints every root into
 * one image. The small helpers at the end hold the shared rules for boxes, resource names, roles
 * and text, so a tree node and a described target get the same role and box for the same view.
 */
package app.telemetry;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Reads the screen for a bug report: window roots, the element under a point, the view tree, a
 * screenshot and the app's own log lines. Coordinates are window coordinates of the decor view.
 * Must run on the main thread (readLogcat excepted).
 */
public abstract class ViewInspector {
    /**
     * Used both as the -t count passed to logcat and as the cap on lines kept while reading.
     */
    public static final int LOGCAT_LINES = 300;

    /**
     * The app's window roots that are shown, the activity's decor view first and the top-most
     * last. Falls back to the decor view alone when the window list cannot be read.
     */
    public static List<View> rootViews(Activity activity) {
        // The decor view goes in first so that index 0 is the activity's own root; findModalTitle
        // and captureScreenshot both rely on that position.
        ArrayList<View> roots = new ArrayList<>();
        Window window = activity.getWindow();
        View decor = window != null ? window.getDecorView() : null;
        if (decor != null) roots.add(decor);
        try {
            // WindowManagerGlobal is read by reflection: its mViews field lists the root views
            // held by this process's window manager.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Iterates a copy of the list, so windows added or removed meanwhile don't disturb the
            // loop; the decor view is skipped because it is already first, and roots that are not
            // shown are dropped.
            for (Object view : new ArrayList<>((List<?>) views.get(instance))) {
                if (view instanceof View && view != decor && ((View) view).isShown()) roots.add((View) view);
            }
        } catch (Throwable ignored) {
        }
        // If any reflective step failed, roots holds only the decor view, or is empty when the
        // activity has no window or decor view.
        return roots;
    }

    /**
     * Every root draws on one budget; a null node means the budget ran out, so later roots are
     * skipped entirely rather than added empty.
     */
    public static List<ComposeNode> collectViewTree(Activity activity, List roots, TraversalBudget budget) {
        ArrayList<ComposeNode> tree = new ArrayList<>();
        for (Object root : roots) {
            ComposeNode node = nodeOf((View) root, budget);
            if (node == null) break;
            tree.add(node);
        }
        return tree;
    }

    /**
     * Null once the budget is used up; the caller then stops adding siblings.
     */
    public static ComposeNode nodeOf(View view, TraversalBudget budget) {
        // Checked before counting this view: with the default limit of 3000, the 3000th view is
        // still added, while the 3001st returns null and sets exhausted, which stays set for the
        // rest of the collection.
        if (budget.used >= budget.limit) {
            budget.exhausted = true;
            return null;
        }
        // Counting runs in depth-first preorder, so a parent is charged before its children and a
        // cut tree keeps its upper levels.
        budget.used++;
        ComposeNode node = new ComposeNode("view", roleOf(view));
        if (view.getTag() instanceof String) node.testTag = (String) view.getTag();
        String id = entryName(view);
        // A string tag wins; "id/" plus the resource entry name is used only when no string tag is
        // set.
        if (id != null && node.testTag == null) node.testTag = "id/" + id;
        // EditText is tested before TextView because it is a TextView subclass; its content goes
        // to editableText even when empty, while a plain text view keeps text only when it is
        // non-empty.
        if (view instanceof EditText) {
            // Password fields keep no text at all.
            if (!isPassword((EditText) view)) node.editableText = String.valueOf(((EditText) view).getText());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) node.text = text.toString();
        }
        CharSequence desc = view.getContentDescription();
        if (desc != null) node.contentDescription = desc.toString();
        node.bounds = boxOf(view);
        node.setFlag("click", view.isClickable());
        node.setFlag("long", view.isLongClickable());
        node.setFlag("focus", view.isFocused());
        node.setFlag("sel", view.isSelected());
        node.setFlag("chk", view instanceof CompoundButton && ((CompoundButton) view).isChecked());
        node.setFlag("off", !view.isEnabled());
        node.setFlag("pwd", view instanceof EditText && isPassword((EditText) view));
        node.setFlag("scroll", isScrollable(view));
        node.setFlag("edit", view instanceof EditText);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Children that are INVISIBLE or GONE are left out with their whole subtrees and
                // cost no budget.
                if (child.getVisibility() != View.VISIBLE) continue;
                ComposeNode childNode = nodeOf(child, budget);
                // Stops at the first child the budget refuses; every later sibling would be
                // refused too, since used only grows.
                if (childNode == null) break;
                node.children.add(childNode);
            }
        }
        return node;
    }

    /**
     * Sets touched to the deepest shown view under (x, y) and preferred to the deepest one that
     * takes clicks, long clicks or text. nodeTarget is for a Compose semantics node under the
     * point; plain views leave it empty.
     */
    public static void findTargetAt(float x, float y, Ref.ObjectRef touched, Ref.ObjectRef preferred, Ref.ObjectRef nodeTarget, View decor) {
        View view = decor;
        // Walks down from the decor view one level per step and ends when no visible child
        // contains the point, so touched ends as the deepest hit view; x and y must be window
        // coordinates to match boxOf.
        while (view != null && contains(view, x, y)) {
            touched.element = view;
            // Overwritten at every deeper match, so preferred ends as the innermost interactive
            // view on the path, or keeps the caller's value when none qualifies.
            if (view.isClickable() || view.isLongClickable() || view instanceof EditText) preferred.element = view;
            View next = null;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // The last child is drawn on top, so it wins the point.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE && contains(child, x, y)) {
                        next = child;
                        break;
                    }
                }
            }
            view = next;
        }
    }

    public static BugTarget describeView(View view) {
        String label = null;
        // The label prefers visible text, skipping EditText so typed input is not used, then falls
        // back to the content description.
        if (view instanceof TextView && !(view instanceof EditText)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) label = text.toString();
        }
        if (label == null && view.getContentDescription() != null) label = view.getContentDescription().toString();
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        ArrayList<String> path = new ArrayList<>();
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View ancestor = (View) parent;
            String name = entryName(ancestor);
            // Inserting at 0 orders the path from the outermost ancestor down to the direct
            // parent; the loop stops at the first parent that is not a View.
            path.add(0, name != null ? name : ancestor.getClass().getSimpleName());
        }
        // Keeps the six ancestors nearest the view: with nine ancestors, entries 3 to 8 remain,
        // and shorter paths pass through unchanged.
        List<String> lastSix = path.size() > 6 ? new ArrayList<>(path.subList(path.size() - 6, path.size())) : path;
        return new BugTarget("view", view.getClass().getSimpleName(), view.getClass().getName(), label, tag, entryName(view), roleOf(view), lastSix, boxOf(view), 0);
    }

    /**
     * The title of a dialog shown above the activity: its alertTitle, else its first text.
     */
    public static String findModalTitle(Activity activity, List roots) {
        // Runs from the top-most root down and stops above index 0, so the activity's decor view
        // is never searched; with a single root the result is null.
        for (int i = roots.size() - 1; i >= 1; i--) {
            View root = (View) roots.get(i);
            // getIdentifier returns 0 when the platform has no alertTitle id, and findViewById is
            // then skipped.
            int titleId = root.getResources().getIdentifier("alertTitle", "id", "android");
            View title = titleId != 0 ? root.findViewById(titleId) : null;
            if (title instanceof TextView && ((TextView) title).getText().length() > 0) {
                return ((TextView) title).getText().toString();
            }
            // A dialog with no usable title falls back to its first text, and a root with no text
            // at all passes the search on to the root below it.
            String first = firstText(root);
            if (first != null) return first;
        }
        return null;
    }

    public static JSONObject collectUiState(Activity activity) throws JSONException {
        Configuration config = activity.getResources().getConfiguration();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Any orientation other than landscape, undefined included, is reported as portrait; night
        // is true only when the night bits equal UI_MODE_NIGHT_YES.
        return new JSONObject()
                .put("orientation", config.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait")
                .put("w", metrics.widthPixels)
                .put("h", metrics.heightPixels)
                .put("density", (double) metrics.density)
                .put("fontScale", (double) config.fontScale)
                .put("night", (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                .put("locale", Locale.getDefault().toLanguageTag());
    }

    public static JSONObject collectAppState(Activity activity) throws JSONException {
        JSONObject state = new JSONObject().put("activity", activity.getClass().getSimpleName());
        if (activity.getIntent() != null && activity.getIntent().getAction() != null) {
            state.put("action", activity.getIntent().getAction());
        }
        return state.put("finishing", activity.isFinishing());
    }

    public static String currentViewName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /**
     * Draws the window roots into a JPEG at out and hands (file, false) to callback on the main
     * thread; (null, true) when the window is secure, (null, false) when drawing or writing fails.
     */
    public static void captureScreenshot(Activity activity, List roots, File out, Function2 callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Window window = activity.getWindow();
        // A secure window is not drawn at all; the callback gets (null, true) so the caller can
        // tell a blocked capture from a failed one.
        if (window != null && (window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            main.post(() -> callback.invoke(null, Boolean.TRUE));
            return;
        }
        File file = null;
        try {
            // The decor view fixes the bitmap size; a decor of zero width or height skips drawing
            // and reports (null, false), and an empty roots list throws here into the catch.
            View decor = (View) roots.get(0);
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int[] decorAt = new int[2];
                decor.getLocationOnScreen(decorAt);
                for (Object root : roots) {
                    View view = (View) root;
                    int[] at = new int[2];
                    view.getLocationOnScreen(at);
                    int save = canvas.save();
                    // Each root is shifted by its screen offset from the decor view: a dialog at
                    // screen (100, 400) over a decor at (0, 0) is drawn at (100, 400);
                    // restoreToCount undoes the shift before the next root.
                    canvas.translate(at[0] - decorAt[0], at[1] - decorAt[1]);
                    view.draw(canvas);
                    canvas.restoreToCount(save);
                }
                out.getParentFile().mkdirs();
                OutputStream stream = new FileOutputStream(out);
                try {
                    // JPEG at quality 70; the finally closes the stream even when compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                } finally {
                    stream.close();
                }
                bitmap.recycle();
                file = out;
            }
        } catch (Throwable e) {
            // Any throwable, an OutOfMemoryError from createBitmap included, deletes the partial
            // file and reports (null, false).
            out.delete();
            file = null;
        }
        File shot = file;
        // Both outcomes are posted rather than called, so the callback runs on a later main-loop
        // turn even when this method already runs on the main thread.
        main.post(() -> callback.invoke(shot, Boolean.FALSE));
    }

    /**
     * The newest lines of this process's logcat.
     */
    public static List<String> readLogcat() throws IOException {
        // -d dumps the buffer and exits, -t limits it to the newest LOGCAT_LINES lines, --pid
        // keeps only this process, and threadtime adds time, thread and priority to each line;
        // reading blocks until logcat exits.
        java.lang.Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "threadtime", "-t", String.valueOf(LOGCAT_LINES), "--pid=" + Process.myPid()});
        ArrayList<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
                // Drops the oldest line once more than LOGCAT_LINES are held, so the newest 300
                // survive even if logcat prints more.
                if (lines.size() > LOGCAT_LINES) lines.remove(0);
            }
        } finally {
            reader.close();
            logcat.destroy();
        }
        return lines;
    }

    public static boolean contains(View view, float x, float y) {
        int[] box = boxOf(view);
        // Half-open test: a box of [10, 20, 100, 50] holds x from 10 up to but not including 110,
        // so two adjacent views never both claim the shared edge.
        return x >= box[0] && x < box[0] + box[2] && y >= box[1] && y < box[1] + box[3];
    }

    /**
     * left, top, width, height in window coordinates.
     */
    public static int[] boxOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0], at[1], view.getWidth(), view.getHeight()};
    }

    public static String entryName(View view) {
        int id = view.getId();
        // Resource ids carry a non-zero package byte in their top 8 bits; ids with a zero top
        // byte, such as those from View.generateViewId, have no entry name, so no lookup is made.
        if (id == View.NO_ID || (id >>> 24) == 0) return null;
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String roleOf(View view) {
        // Order matters: EditText is a TextView and CompoundButton is a Button, so the narrower
        // types are tested first, and switches and radio buttons also report checkbox; a TextView
        // that can scroll reports list, and any other clickable view falls back to button.
        if (view instanceof EditText) return "textbox";
        if (view instanceof CompoundButton) return "checkbox";
        if (view instanceof Button) return "button";
        if (isScrollable(view)) return "list";
        if (view instanceof ImageView) return "image";
        if (view instanceof TextView) return "text";
        if (view.isClickable()) return "button";
        return null;
    }

    public static boolean isScrollable(View view) {
        // Scroll containers count by type even when their content fits; any other view counts only
        // while it can scroll in at least one direction.
        return view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof AbsListView
                || view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
    }

    public static boolean isPassword(EditText view) {
        // Only the class and variation bits are compared, so flags drop out: TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_NO_SUGGESTIONS still matches the first
        // case.
        int variation = view.getInputType() & (android.text.InputType.TYPE_MASK_CLASS | android.text.InputType.TYPE_MASK_VARIATION);
        return variation == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public static String firstText(View view) {
        // Depth-first search in child order for the first non-empty text of a view that is not an
        // EditText; null when the subtree has none.
        if (view instanceof TextView && !(view instanceof EditText)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) return text.toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
